// Stand-in for the game (no registry serves it): an item type, its stack size and the components
// that each of its stacks starts with.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final int maxStackSize;
    private final String descriptionId;

    public Item(Properties properties) {
        Identifier id = Objects.requireNonNull(properties.id, "Item id not set").identifier();
        this.components = new HashMap<>(properties.components);
        this.components.put(DataComponents.ITEM_MODEL, id);
        this.maxStackSize = properties.maxStackSize;
        // A path with a slash keeps it here, where the game's description id turns slashes into
        // dots.
        this.descriptionId = "item." + id.namespace() + "." + id.getPath();
    }

    @Override
    public Item asItem() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable <T> T getDefault(DataComponentType<T> type) {
        return (T) this.components.get(type);
    }

    public int getDefaultMaxStackSize() {
        return this.maxStackSize;
    }

    public String getDescriptionId() {
        return this.descriptionId;
    }

    /**
     * Always passes in this stub, even for an equippable item; the game's Item swaps an equippable
     * stack into its slot and starts consuming a consumable one.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private int maxStackSize = 64;
        private @Nullable ResourceKey<Item> id;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties equippable(EquipmentSlot slot) {
            this.components.put(DataComponents.EQUIPPABLE, new Equippable(slot));
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
