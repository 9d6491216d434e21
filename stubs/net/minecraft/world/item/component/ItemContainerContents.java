// Stand-in for the game (no registry serves it): the stacks that an item stack holds, kept as
// copies so that later changes to the stacks do not reach it.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    /**
     * Fills every slot of the destination: with a copy of the stack held for it, or with the empty
     * stack.
     */
    public void copyInto(NonNullList<ItemStack> destination) {
        for (int slot = 0; slot < destination.size(); slot++) {
            destination.set(slot, slot < this.items.size() ? this.items.get(slot).copy() : ItemStack.EMPTY);
        }
    }
}
