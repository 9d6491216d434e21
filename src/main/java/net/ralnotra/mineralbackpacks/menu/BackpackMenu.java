/*
 * Builds a container menu for a backpack whose slot grid widens for larger backpacks. The row
 * count picks a column count, and the constructor derives from these the grid, the padding slots,
 * and the screen offsets and size that the getters expose. Backpack slots come first in the slot
 * list and the player's inventory follows, and quickMoveStack relies on that order to shift stacks
 * between the two ranges. The backpack container is told when the menu opens and, through removed,
 * when it closes.
 */
package net.ralnotra.mineralbackpacks.menu;

import net.ralnotra.mineralbackpacks.item.BackpackItem;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class BackpackMenu extends AbstractContainerMenu {
	private static final int PLAYER_SLOT_COUNT = 36;
	private static final int SLOT_SIZE = 18;

	private final Container backpackContainer;
	private final int totalRows;
	private final int totalSlots;
	private final int columns;
	private final int visibleRows;
	private final int visibleSlots;
	private final int backpackX;
	private final int playerInventoryX;
	private final int playerInventoryY;
	private final int imageWidth;
	private final int imageHeight;

	public BackpackMenu(MenuType<?> menuType, int totalRows, int containerId, Inventory inv) {
		this(menuType, totalRows, containerId, inv, new SimpleContainer(totalRows * 9));
	}

	public BackpackMenu(MenuType<?> menuType, int totalRows, int containerId, Inventory inv, Container backpackContainer) {
		super(menuType, containerId);
		this.totalRows = totalRows;
		this.totalSlots = totalRows * 9;
		this.columns = columnsForRows(totalRows);
		// With 9 rows, 81 slots over 12 columns give a ceilDiv of 7 rows, so visibleSlots is 84
		// and the last 3 slots are padding.
		this.visibleRows = Math.ceilDiv(totalSlots, columns);
		this.visibleSlots = columns * visibleRows;
		this.imageWidth = Math.max(176, columns * SLOT_SIZE + 14);
		this.backpackX = 8;
		// For 12 columns the width is 230, so the 162-wide player inventory is centred at x 34.
		// With 9 columns the width is exactly 176 and the inventory keeps x 8.
		this.playerInventoryX = imageWidth == 176 ? 8 : (imageWidth - 162) / 2;
		this.playerInventoryY = 18 + visibleRows * SLOT_SIZE + 13;
		// For 7 visible rows the player inventory starts at y 157 and the image is 240 tall.
		this.imageHeight = 114 + visibleRows * SLOT_SIZE;
		this.backpackContainer = backpackContainer;

		// Fails if the container holds fewer than totalSlots stacks. Padding slots never reach the
		// container, so it need not cover visibleSlots.
		checkContainerSize(backpackContainer, totalSlots);
		backpackContainer.startOpen(inv.player);

		// Slots past totalSlots only fill out the grid and stay inactive.
		for (int row = 0; row < visibleRows; row++) {
			for (int column = 0; column < columns; column++) {
				// The row-major index doubles as the container index, so the last row may hold
				// indices past totalSlots.
				int visibleIndex = column + row * columns;
				this.addSlot(new BackpackSlot(
					backpackContainer,
					this,
					visibleIndex,
					backpackX + column * SLOT_SIZE,
					18 + row * SLOT_SIZE
				));
			}
		}

		this.addStandardInventorySlots(inv, playerInventoryX, playerInventoryY);
	}

	public int getTotalRows() {
		return totalRows;
	}

	public int getColumns() {
		return columns;
	}

	public int getVisibleRows() {
		return visibleRows;
	}

	public int getBackpackX() {
		return backpackX;
	}

	public int getPlayerInventoryX() {
		return playerInventoryX;
	}

	public int getPlayerInventoryY() {
		return playerInventoryY;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	private boolean isVisibleBackpackSlot(int visibleIndex) {
		return visibleIndex < totalSlots;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		ItemStack result = ItemStack.EMPTY;
		Slot sourceSlot = this.slots.get(index);
		if (!sourceSlot.hasItem()) {
			return result;
		}

		ItemStack sourceStack = sourceSlot.getItem();
		result = sourceStack.copy();

		// Indices below visibleSlots are backpack slots, padding included. Their stacks go to the
		// player range, filled from its end. Player stacks go into the backpack from the front,
		// where inactive slots refuse placement.
		if (index < visibleSlots) {
			if (!this.moveItemStackTo(sourceStack, visibleSlots, visibleSlots + PLAYER_SLOT_COUNT, true)) {
				return ItemStack.EMPTY;
			}
		} else if (!this.moveItemStackTo(sourceStack, 0, visibleSlots, false)) {
			return ItemStack.EMPTY;
		}

		// moveItemStackTo shrinks sourceStack in place, so an empty stack means all of it moved.
		if (sourceStack.isEmpty()) {
			sourceSlot.setByPlayer(ItemStack.EMPTY);
		} else {
			sourceSlot.setChanged();
		}

		return result;
	}

	@Override
	public boolean stillValid(Player player) {
		return backpackContainer.stillValid(player);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		// Pairs with the startOpen call in the constructor.
		backpackContainer.stopOpen(player);
	}

	private static int columnsForRows(int totalRows) {
		return switch (totalRows) {
			// 9 rows give 12 columns and 15 rows give 15; any other count keeps the standard 9.
			case 9 -> 12;
			case 15 -> 15;
			default -> 9;
		};
	}

	/**
	 * Maps directly to a container index, but acts as an empty, inactive cell when that index is
	 * at or beyond totalSlots, so padding cells never read or write the container.
	 */
	private static final class BackpackSlot extends Slot {
		private final BackpackMenu menu;
		private final int visibleIndex;

		private BackpackSlot(Container container, BackpackMenu menu, int visibleIndex, int x, int y) {
			super(container, visibleIndex, x, y);
			this.menu = menu;
			this.visibleIndex = visibleIndex;
		}

		@Override
		public boolean isActive() {
			return menu.isVisibleBackpackSlot(visibleIndex);
		}

		@Override
		public ItemStack getItem() {
			return isActive() ? container.getItem(visibleIndex) : ItemStack.EMPTY;
		}

		@Override
		public boolean hasItem() {
			return isActive() && !getItem().isEmpty();
		}

		@Override
		public void set(ItemStack stack) {
			if (isActive()) {
				container.setItem(visibleIndex, stack);
				setChanged();
			}
		}

		@Override
		public ItemStack remove(int amount) {
			return isActive() ? container.removeItem(visibleIndex, amount) : ItemStack.EMPTY;
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			// Also rejects backpack items, so one backpack cannot be stored inside another.
			return isActive() && !(stack.getItem() instanceof BackpackItem);
		}

		@Override
		public int getContainerSlot() {
			return visibleIndex;
		}
	}
}
