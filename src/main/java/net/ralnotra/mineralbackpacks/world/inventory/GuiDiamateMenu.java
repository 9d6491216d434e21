/*
 * Builds a 54-slot storage menu: six rows of nine container slots, then the player's 27 main
 * inventory slots and 9 hotbar slots, so menu indexes 0–53 are the container, 54–80 the main
 * inventory and 81–89 the hotbar. The constructors differ in where the position comes from (the
 * player's coordinates or a position read from extraData), and one of them can bind the menu to
 * the stack in one of the player's hands. While bound, the validity check, shift-click transfer
 * and hotbar-swap handling compare stacks by identity against that bound stack. method_7601 moves
 * stacks through the overridden range merge method_7616, and both depend on the slot order fixed
 * in the constructor.
 */
package net.ralnotra.mineralbackpacks.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.ralnotra.mineralbackpacks.init.MineralBackpacksModMenus;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3914;

public class GuiDiamateMenu extends class_1703 implements MineralBackpacksModMenus.MenuAccessor {
	/**
	 * Map that stops taking new keys once it holds 54 entries: a put of a new key then returns
	 * null and stores nothing, while a put to an existing key still replaces its value.
	 */
	public final Map<String, Object> menuState = new HashMap<>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 54)
				return null;
			return super.put(key, value);
		}
	};
	public final class_1937 world;
	public final class_1657 entity;
	public int x, y, z;
	/**
	 * Starts as the class_3914.field_17304 constant and is replaced with one built from the world
	 * and a position by the constructors that know a position.
	 */
	private class_3914 access = class_3914.field_17304;
	private final class_1263 inventory;
	/**
	 * Container slots keyed by container index 0–53; the player inventory slots are added to the
	 * menu but not to this map.
	 */
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	/**
	 * Binding state: set only when extraData carries a hand byte after the position, and after
	 * that it is never cleared.
	 */
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	/**
	 * The exact stack instance held when the menu opened; all checks against it use ==, so an
	 * equal but different stack does not match.
	 */
	private class_1799 boundItem = null;

	/**
	 * Uses a fresh 54-slot container and takes the position from the player's coordinates after
	 * the slots are built; the int casts truncate toward zero, e.g. x = -3.7 becomes -3, not -4.
	 */
	public GuiDiamateMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(54));
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(x, y, z));
	}

	/**
	 * Uses a fresh 54-slot container; position and binding come from extraData as handled by the
	 * four-argument constructor.
	 */
	public GuiDiamateMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(54), extraData);
	}

	/**
	 * extraData is read in order: a block position first, then an optional single hand byte. A
	 * null extraData leaves the default access and no binding.
	 */
	public GuiDiamateMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
		this(id, inv, container);
		class_2338 pos = null;
		if (extraData != null) {
			pos = extraData.method_10811();
			this.x = pos.method_10263();
			this.y = pos.method_10264();
			this.z = pos.method_10260();
			access = class_3914.method_17392(world, pos);
		}
		// Binding happens only when exactly one byte is left after the position; with zero or two
		// or more bytes remaining, the menu stays unbound and nothing more is read.
		if (pos != null && extraData.readableBytes() == 1) { // bound to item
			byte hand = extraData.readByte();
			// A hand byte of 0 selects method_6047; any other value selects method_6079.
			class_1799 held = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
			this.boundItem = held;
			// The matcher rereads the same hand on each call and stays true only while that hand
			// still holds the identical stack instance, so swapping, dropping or replacing the
			// stack makes it false.
			this.boundItemMatcher = () -> held == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
			bound = true;
		}
	}

	/**
	 * Adds slots in a fixed order that the transfer code depends on. The 54 container slots go
	 * first, then the main inventory, then the hotbar.
	 */
	public GuiDiamateMenu(int id, class_1661 inv, class_1263 container) {
		super(MineralBackpacksModMenus.GUI_DIAMATE, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;
		// Container slot n sits at column n % 9 and row n / 9, at x = 7 + 18 * column and y = 6 +
		// 18 * row; e.g. slot 22 is row 2, column 4, at (79, 42).
		this.customSlots.put(0, this.method_7621(new class_1735(inventory, 0, 7, 6) {
			private final int slot = 0;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(1, this.method_7621(new class_1735(inventory, 1, 25, 6) {
			private final int slot = 1;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(2, this.method_7621(new class_1735(inventory, 2, 43, 6) {
			private final int slot = 2;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(3, this.method_7621(new class_1735(inventory, 3, 61, 6) {
			private final int slot = 3;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(4, this.method_7621(new class_1735(inventory, 4, 79, 6) {
			private final int slot = 4;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(5, this.method_7621(new class_1735(inventory, 5, 97, 6) {
			private final int slot = 5;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(6, this.method_7621(new class_1735(inventory, 6, 115, 6) {
			private final int slot = 6;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(7, this.method_7621(new class_1735(inventory, 7, 133, 6) {
			private final int slot = 7;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(8, this.method_7621(new class_1735(inventory, 8, 151, 6) {
			private final int slot = 8;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(9, this.method_7621(new class_1735(inventory, 9, 7, 24) {
			private final int slot = 9;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(10, this.method_7621(new class_1735(inventory, 10, 25, 24) {
			private final int slot = 10;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(11, this.method_7621(new class_1735(inventory, 11, 43, 24) {
			private final int slot = 11;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(12, this.method_7621(new class_1735(inventory, 12, 61, 24) {
			private final int slot = 12;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(13, this.method_7621(new class_1735(inventory, 13, 79, 24) {
			private final int slot = 13;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(14, this.method_7621(new class_1735(inventory, 14, 97, 24) {
			private final int slot = 14;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(15, this.method_7621(new class_1735(inventory, 15, 115, 24) {
			private final int slot = 15;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(16, this.method_7621(new class_1735(inventory, 16, 133, 24) {
			private final int slot = 16;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(17, this.method_7621(new class_1735(inventory, 17, 151, 24) {
			private final int slot = 17;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(18, this.method_7621(new class_1735(inventory, 18, 7, 42) {
			private final int slot = 18;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(19, this.method_7621(new class_1735(inventory, 19, 25, 42) {
			private final int slot = 19;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(20, this.method_7621(new class_1735(inventory, 20, 43, 42) {
			private final int slot = 20;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(21, this.method_7621(new class_1735(inventory, 21, 61, 42) {
			private final int slot = 21;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(22, this.method_7621(new class_1735(inventory, 22, 79, 42) {
			private final int slot = 22;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(23, this.method_7621(new class_1735(inventory, 23, 97, 42) {
			private final int slot = 23;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(24, this.method_7621(new class_1735(inventory, 24, 115, 42) {
			private final int slot = 24;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(25, this.method_7621(new class_1735(inventory, 25, 133, 42) {
			private final int slot = 25;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(26, this.method_7621(new class_1735(inventory, 26, 151, 42) {
			private final int slot = 26;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(27, this.method_7621(new class_1735(inventory, 27, 7, 60) {
			private final int slot = 27;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(28, this.method_7621(new class_1735(inventory, 28, 25, 60) {
			private final int slot = 28;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(29, this.method_7621(new class_1735(inventory, 29, 43, 60) {
			private final int slot = 29;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(30, this.method_7621(new class_1735(inventory, 30, 61, 60) {
			private final int slot = 30;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(31, this.method_7621(new class_1735(inventory, 31, 79, 60) {
			private final int slot = 31;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(32, this.method_7621(new class_1735(inventory, 32, 97, 60) {
			private final int slot = 32;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(33, this.method_7621(new class_1735(inventory, 33, 115, 60) {
			private final int slot = 33;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(34, this.method_7621(new class_1735(inventory, 34, 133, 60) {
			private final int slot = 34;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(35, this.method_7621(new class_1735(inventory, 35, 151, 60) {
			private final int slot = 35;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(36, this.method_7621(new class_1735(inventory, 36, 7, 78) {
			private final int slot = 36;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(37, this.method_7621(new class_1735(inventory, 37, 25, 78) {
			private final int slot = 37;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(38, this.method_7621(new class_1735(inventory, 38, 43, 78) {
			private final int slot = 38;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(39, this.method_7621(new class_1735(inventory, 39, 61, 78) {
			private final int slot = 39;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(40, this.method_7621(new class_1735(inventory, 40, 79, 78) {
			private final int slot = 40;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(41, this.method_7621(new class_1735(inventory, 41, 97, 78) {
			private final int slot = 41;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(42, this.method_7621(new class_1735(inventory, 42, 115, 78) {
			private final int slot = 42;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(43, this.method_7621(new class_1735(inventory, 43, 133, 78) {
			private final int slot = 43;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(44, this.method_7621(new class_1735(inventory, 44, 151, 78) {
			private final int slot = 44;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(45, this.method_7621(new class_1735(inventory, 45, 7, 96) {
			private final int slot = 45;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(46, this.method_7621(new class_1735(inventory, 46, 25, 96) {
			private final int slot = 46;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(47, this.method_7621(new class_1735(inventory, 47, 43, 96) {
			private final int slot = 47;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(48, this.method_7621(new class_1735(inventory, 48, 61, 96) {
			private final int slot = 48;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(49, this.method_7621(new class_1735(inventory, 49, 79, 96) {
			private final int slot = 49;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(50, this.method_7621(new class_1735(inventory, 50, 97, 96) {
			private final int slot = 50;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(51, this.method_7621(new class_1735(inventory, 51, 115, 96) {
			private final int slot = 51;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(52, this.method_7621(new class_1735(inventory, 52, 133, 96) {
			private final int slot = 52;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		this.customSlots.put(53, this.method_7621(new class_1735(inventory, 53, 151, 96) {
			private final int slot = 53;
			private int x = GuiDiamateMenu.this.x;
			private int y = GuiDiamateMenu.this.y;
		}));
		// Player inventory indexes 9–35 become menu slots 54–80, three rows starting at y = 118;
		// e.g. si = 1, sj = 2 gives inventory index 20 at (44, 136).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 118 + si * 18));
		// Player inventory indexes 0–8 become menu slots 81–89 in one row at y = 176.
		for (int si = 0; si < 9; ++si)
			this.method_7621(new class_1735(inv, si, 8 + si * 18, 176));
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// While bound, validity depends only on the hand still holding the bound stack, and the
		// container's own method_5443 check is skipped.
		if (bound && boundItemMatcher != null) {
			return boundItemMatcher.get();
		}
		return inventory.method_5443(player);
	}

	/**
	 * Shift-click transfer: the stack is mutated in place by method_7616, and the returned value
	 * is the copy taken before the move, or empty when nothing moved.
	 */
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 result = class_1799.field_8037;
		class_1735 slot = (class_1735) this.field_7761.get(index);
		// A null slot or a slot reporting nothing to take yields an empty result without any
		// change.
		if (slot == null || !slot.method_7681())
			return result;
		class_1799 stack = slot.method_7677();
		result = stack.method_7972();
		// From the container (0–53), the stack goes into player slots 54 to the end, filled from
		// the end backward, so the hotbar is tried before the main inventory.
		if (index < 54) {
			if (!this.method_7616(stack, 54, this.field_7761.size(), true))
				return class_1799.field_8037;
			slot.method_7670(stack, result);
		} else {
			// prevent moving the bound item into the backpack
			if (boundItem != null && stack == boundItem) {
				return class_1799.field_8037;
			}
			// From the player's slots, the container is tried first. If nothing fits there,
			// main-inventory stacks go to the hotbar (81 onward) and hotbar stacks go to the main
			// inventory (54–80).
			if (!this.method_7616(stack, 0, 54, false)) {
				if (index < 54 + 27) {
					if (!this.method_7616(stack, 54 + 27, this.field_7761.size(), true)) {
						return class_1799.field_8037;
					}
				} else {
					if (!this.method_7616(stack, 54, 54 + 27, false)) {
						return class_1799.field_8037;
					}
				}
				// Every path where the container took nothing ends here or just above with an
				// empty result, so the slot updates below run only after a move out of the
				// container or into it.
				return class_1799.field_8037;
			}
		}
		// A fully moved stack empties the slot; a partial move leaves the remainder and notifies
		// the slot through method_7668.
		if (stack.method_7960())
			slot.method_53512(class_1799.field_8037);
		else
			slot.method_7668();
		// Equal counts mean the merge changed nothing, so the result is reported as empty.
		if (stack.method_7947() == result.method_7947())
			return class_1799.field_8037;
		slot.method_7667(playerIn, stack);
		return result;
	}

	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		// block hotbar swaps that involve the bound item
		if (clickType == class_1713.field_7791 && boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 slotItem = ((class_1735) this.field_7761.get(slotId)).method_7677();
			class_1799 hotbarItem = player.method_31548().method_5438(button);
			if (slotItem == boundItem || hotbarItem == boundItem) {
				return;
			}
		}
		super.method_7593(slotId, button, clickType, player);
	}

	@Override
	protected boolean method_7616(class_1799 itemstack, int i, int j, boolean bl) {
		boolean flag = false;
		int k = i;
		if (bl) {
			k = j - 1;
		}
		// First pass, only for stacks method_7946 accepts: top up matching non-empty slots to the
		// slot's limit. E.g. slot holds 40, incoming 30, limit 64: l = 70 exceeds 64, so the
		// incoming stack shrinks by 24 to 6 and the slot is set to 64.
		if (itemstack.method_7946()) {
			while (!itemstack.method_7960() && (bl ? k >= i : k < j)) {
				class_1735 slot = this.field_7761.get(k);
				class_1799 itemstack1 = slot.method_7677();
				if (!itemstack1.method_7960() && class_1799.method_31577(itemstack, itemstack1)) {
					int l = itemstack1.method_7947() + itemstack.method_7947();
					int i1 = slot.method_7676(itemstack1);
					if (l <= i1) {
						itemstack.method_7939(0);
						itemstack1.method_7939(l);
						slot.method_7673(itemstack1);
						flag = true;
					} else if (itemstack1.method_7947() < i1) {
						itemstack.method_7934(i1 - itemstack1.method_7947());
						itemstack1.method_7939(i1);
						slot.method_7673(itemstack1);
						flag = true;
					}
				}
				if (bl) {
					--k;
					continue;
				}
				++k;
			}
		}
		// Second pass: any remainder goes into the first empty slot that accepts it, capped at
		// that slot's limit for this stack. Only one empty slot is filled before the break, so a
		// remainder larger than that limit stays partly in itemstack.
		if (!itemstack.method_7960()) {
			k = bl ? j - 1 : i;
			while (bl ? k >= i : k < j) {
				class_1735 slot1 = this.field_7761.get(k);
				class_1799 itemstack2 = slot1.method_7677();
				if (itemstack2.method_7960() && slot1.method_7680(itemstack)) {
					int j1 = slot1.method_7676(itemstack);
					slot1.method_53512(itemstack.method_7971(Math.min(itemstack.method_7947(), j1)));
					flag = true;
					break;
				}
				if (bl) {
					--k;
					continue;
				}
				++k;
			}
		}
		return flag;
	}

	@Override
	public void method_7595(class_1657 playerIn) {
		super.method_7595(playerIn);
	}

	@Override
	public Map<Integer, class_1735> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}

	public static void screenInit() {
	}
}
