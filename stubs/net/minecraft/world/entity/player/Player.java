// Stand-in for the game (no registry serves it): a player with an inventory, equipment and the menu
// it has open. The stand-in keeps hotbar slot 0 selected, so the main hand is inventory slot 0.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class Player {
    private final Inventory inventory = new Inventory(this);
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean shiftKeyDown;
    public @Nullable AbstractContainerMenu containerMenu;

    public Inventory getInventory() {
        return this.inventory;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? this.inventory.getItem(0) : this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /**
     * This stub only stores the stack. In the game, setting an equipment slot also runs the
     * entity's equip handling, which can play an equip sound and send a game event.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            this.inventory.setItem(0, stack);
        } else {
            this.equipment.put(slot, stack);
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSecondaryUseActive() {
        return this.shiftKeyDown;
    }
}
