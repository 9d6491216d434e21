/*
 * Backpack item. Sneak-use equips it through its Equippable component. Plain use opens a storage
 * menu on the server, and the contents live in the stack's CONTAINER data component. The row count
 * picks the menu: 1 to 6 rows use the game's chest menus with backpack-refusing slots; 7, 9 and 15
 * use their BackpackMenu types; any other count uses the 15-row type with its real row count.
 * StoredBackpackContainer loads the saved items when the menu opens and writes all items back to
 * the stack on every change.
 */
package net.ralnotra.mineralbackpacks.item;

import java.util.function.Consumer;

import net.ralnotra.mineralbackpacks.MineralBackpacksMod;
import net.ralnotra.mineralbackpacks.menu.BackpackMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class BackpackItem extends Item {
    private final String id;
    private final int rows;

    public BackpackItem(Properties properties, String id, int rows) {
        super(properties);
        this.id = id;
        // Keeps rows within 1 to 15, so 20 becomes 15 and 0 becomes 1. The tooltip and menu size
        // both use this clamped value.
        this.rows = Math.clamp(rows, 1, 15);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Sneak-use swaps the stack with its equipment slot. A stack without EQUIPPABLE falls
        // through to opening the menu.
        if (player.isSecondaryUseActive()) {
            Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
            if (equippable != null) {
                return equippable.swapWithEquipmentSlot(stack, player);
            }
        }

        // The client reports success without opening anything; only the server opens the menu.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // The provider holds the very stack in the hand, so container changes are written onto
            // that stack.
            serverPlayer.openMenu(new BackpackMenuProvider(this.rows, stack));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.mineral_backpacks.rows", this.rows).withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.mineral_backpacks.equip").withStyle(ChatFormatting.DARK_GRAY));
    }

    private static final class BackpackMenuProvider implements MenuProvider {
        private final int rows;
        private final ItemStack backpackStack;

        private BackpackMenuProvider(int rows, ItemStack backpackStack) {
            this.rows = rows;
            this.backpackStack = backpackStack;
        }

        @Override
        public Component getDisplayName() {
            return Component.translatable("container.mineral_backpacks.backpack", this.backpackStack.getHoverName());
        }

        @Override
        public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            // One slot per cell of a 9-wide grid, for example 7 rows give 63 slots.
            StoredBackpackContainer container = new StoredBackpackContainer(this.backpackStack, this.rows * 9);
            return switch (this.rows) {
                case 1 -> new BackpackChestMenu(MenuType.GENERIC_9x1, containerId, inventory, container, 1);
                case 2 -> new BackpackChestMenu(MenuType.GENERIC_9x2, containerId, inventory, container, 2);
                case 3 -> new BackpackChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
                case 4 -> new BackpackChestMenu(MenuType.GENERIC_9x4, containerId, inventory, container, 4);
                case 5 -> new BackpackChestMenu(MenuType.GENERIC_9x5, containerId, inventory, container, 5);
                case 6 -> new BackpackChestMenu(MenuType.GENERIC_9x6, containerId, inventory, container, 6);
                case 7 -> new BackpackMenu(MineralBackpacksMod.BACKPACK_7_ROWS, 7, containerId, inventory, container);
                case 9 -> new BackpackMenu(MineralBackpacksMod.BACKPACK_9_ROWS, 9, containerId, inventory, container);
                case 15 -> new BackpackMenu(MineralBackpacksMod.BACKPACK_15_ROWS, 15, containerId, inventory, container);
                // Reached by 8 and 10 to 14 rows. The 15-row menu type is reused, but the menu is
                // built with the real row count.
                default -> new BackpackMenu(MineralBackpacksMod.BACKPACK_15_ROWS, this.rows, containerId, inventory, container);
            };
        }
    }

    /**
     * The game's chest menu, whose plain slots take any stack. Its backpack slots ask the
     * container's canPlaceItem instead, so they refuse backpacks as BackpackMenu's slots do.
     */
    private static final class BackpackChestMenu extends ChestMenu {
        private BackpackChestMenu(MenuType<?> menuType, int containerId, Inventory inventory, StoredBackpackContainer container, int rows) {
            super(menuType, containerId, inventory, container, rows);
        }

        @Override
        protected Slot addSlot(Slot slot) {
            // Player inventory slots are added unchanged.
            if (!(slot.container instanceof StoredBackpackContainer)) {
                return super.addSlot(slot);
            }
            // The replacement keeps the slot's index and position and changes only mayPlace.
            return super.addSlot(new Slot(slot.container, slot.getContainerSlot(), slot.x, slot.y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return this.container.canPlaceItem(this.getContainerSlot(), stack);
                }
            });
        }
    }

    private static final class StoredBackpackContainer extends SimpleContainer {
        private final ItemStack backpackStack;

        private StoredBackpackContainer(ItemStack backpackStack, int size) {
            super(size);
            this.backpackStack = backpackStack;
            // A stack with no CONTAINER component opens with all slots empty.
            ItemContainerContents contents = backpackStack.get(DataComponents.CONTAINER);
            if (contents != null) {
                // A list sized to the container gives copyInto a fixed length to fill. Each stack
                // is copied, so the container holds its own stacks.
                NonNullList<ItemStack> loadedItems = NonNullList.withSize(size, ItemStack.EMPTY);
                contents.copyInto(loadedItems);
                for (int slot = 0; slot < size; slot++) {
                    this.setItem(slot, loadedItems.get(slot).copy());
                }
            }
        }

        @Override
        public boolean canPlaceItem(int slot, ItemStack stack) {
            // Refuses any BackpackItem in every slot, so backpacks cannot be nested. The slot
            // index is ignored.
            return !(stack.getItem() instanceof BackpackItem);
        }

        @Override
        public void setChanged() {
            super.setChanged();
            // Saves a full snapshot of every slot onto the stack on each change. setItem calls in
            // the constructor also reach this method, which is why backpackStack is assigned
            // before loading.
            this.backpackStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(this.getItems()));
        }
    }
}
