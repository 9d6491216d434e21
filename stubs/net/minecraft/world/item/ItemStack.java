// Stand-in for the game (no registry serves it): a count of one item, with the item's default
// components and the stack's own.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());

    private final @Nullable Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, Map.of());
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.item == second.item && first.components.equals(second.components);
    }

    /**
     * An empty stack gives null here, where the game's ItemStack gives the air item.
     */
    public @Nullable Item getItem() {
        return this.isEmpty() ? null : this.item;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public int getMaxStackSize() {
        return this.isEmpty() ? 0 : this.item.getDefaultMaxStackSize();
    }

    public void grow(int amount) {
        this.count += amount;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, this.getCount());
        ItemStack part = this.copy();
        part.count = taken;
        this.shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return this.isEmpty() ? EMPTY : new ItemStack(this.item, this.count, this.components);
    }

    @SuppressWarnings("unchecked")
    public @Nullable <T> T get(DataComponentType<T> type) {
        if (this.isEmpty()) {
            return null;
        }
        return this.components.containsKey(type) ? (T) this.components.get(type) : this.item.getDefault(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        this.components.put(type, value);
    }

    /**
     * The name always comes from the item's description id here; the game's stack uses its custom
     * name or item name component first.
     */
    public Component getHoverName() {
        return Component.translatable(this.item.getDescriptionId());
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(this.getHoverName());
        this.item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }
}
