/*
 * Defines an 18-slot storage menu that shows the container as two rows of nine above the player's
 * 27 main-inventory slots and 9 hotbar slots, giving menu indices 0-17, 18-44 and 45-53.
 * Constructors that take a packet buffer read a block position and an optional hand byte; a hand
 * byte binds the menu to the stack held in that hand. Once bound, the usability check, shift-click
 * and swap clicks all compare stacks by identity against that held stack, so the stack cannot be
 * moved while it is open.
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

public class GuiCobreMenu extends class_1703 implements MineralBackpacksModMenus.MenuAccessor {
	/**
	 * Capped at 18 keys: once full, a new key is dropped and put returns null, while an existing
	 * key can still be overwritten.
	 */
	public final Map<String, Object> menuState = new HashMap<>() {
		@Override
		public @org.jetbrains.annotations.Nullable Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 18)
				return null;
			return super.put(key, value);
		}
	};
	public final class_1937 world;
	public final class_1657 entity;
	public int x, y, z;
	private class_3914 access = class_3914.field_17304;
	private final class_1263 inventory;
	private final Map<Integer, class_1735> customSlots = new HashMap<>();
	private boolean bound = false;
	/**
	 * Set only by the buffer constructor when the menu is bound; returns whether the hand still
	 * holds the very same stack object.
	 */
	private Supplier<Boolean> boundItemMatcher = null;
	private class_1799 boundItem = null;

	public GuiCobreMenu(int id, class_1661 inv) {
		this(id, inv, new class_1277(18));
		// Casting truncates toward zero, so a player at (10.7, 64.0, -3.2) gives the position (10,
		// 64, -3).
		this.x = (int) inv.field_7546.method_23317();
		this.y = (int) inv.field_7546.method_23318();
		this.z = (int) inv.field_7546.method_23321();
		access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(x, y, z));
	}

	public GuiCobreMenu(int id, class_1661 inv, class_2540 extraData) {
		this(id, inv, new class_1277(18), extraData);
	}

	public GuiCobreMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
		this(id, inv, container);
		class_2338 pos = null;
		if (extraData != null) {
			// The position must be read before the hand byte, because the binding test below
			// depends on what is left in the buffer after it.
			pos = extraData.method_10811();
			this.x = pos.method_10263();
			this.y = pos.method_10264();
			this.z = pos.method_10260();
			access = class_3914.method_17392(world, pos);
		}
		if (pos != null) {
			// Exactly one remaining byte marks an item-bound menu; 0 selects the main hand and any
			// other value the offhand.
			if (extraData.readableBytes() == 1) { // bound to item
				byte hand = extraData.readByte();
				class_1799 itemstack = hand == 0 ? inv.field_7546.method_6047() : inv.field_7546.method_6079();
				this.boundItem = itemstack;
				// Compared with ==, so replacing the stack object in that hand, even with an equal
				// item, makes the menu unusable.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? inv.field_7546.method_6047() : inv.field_7546.method_6079());
				bound = true;
			}
		}
	}

	public GuiCobreMenu(int id, class_1661 inv, class_1263 container) {
		super(MineralBackpacksModMenus.GUI_COBRE, id);
		this.entity = inv.field_7546;
		this.world = inv.field_7546.method_37908();
		this.inventory = container;

		class_1735 tmpSlot;

		// Container slot i sits at column i % 9, x = 7 + 18 * column, with y = 12 for the first
		// row and 30 for the second.
		tmpSlot = this.method_7621(new class_1735(inventory, 0, 7, 12) {
			private final int slot = 0;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		// customSlots keeps only the 18 container slots, keyed by container index; the player
		// slots below are added to the menu but not to this map.
		customSlots.put(0, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 1, 25, 12) {
			private final int slot = 1;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(1, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 2, 43, 12) {
			private final int slot = 2;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(2, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 3, 61, 12) {
			private final int slot = 3;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(3, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 4, 79, 12) {
			private final int slot = 4;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(4, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 5, 97, 12) {
			private final int slot = 5;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(5, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 6, 115, 12) {
			private final int slot = 6;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(6, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 7, 133, 12) {
			private final int slot = 7;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(7, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 8, 151, 12) {
			private final int slot = 8;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;


		});
		customSlots.put(8, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 9, 7, 30) {
			private final int slot = 9;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(9, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 10, 25, 30) {
			private final int slot = 10;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(10, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 11, 43, 30) {
			private final int slot = 11;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(11, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 12, 61, 30) {
			private final int slot = 12;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(12, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 13, 79, 30) {
			private final int slot = 13;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(13, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 14, 97, 30) {
			private final int slot = 14;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(14, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 15, 115, 30) {
			private final int slot = 15;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(15, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 16, 133, 30) {
			private final int slot = 16;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(16, tmpSlot);

		tmpSlot = this.method_7621(new class_1735(inventory, 17, 151, 30) {
			private final int slot = 17;
			private int x = GuiCobreMenu.this.x;
			private int y = GuiCobreMenu.this.y;

		});
		customSlots.put(17, tmpSlot);

		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj) {
				// Maps inventory indices 9-35 to menu indices 18-44; for example si = 1, sj = 2
				// takes inventory index 20, drawn at (44, 74), as menu index 29.
				tmpSlot = this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 56 + si * 18));
			}
		for (int si = 0; si < 9; ++si) {
			// Hotbar inventory indices 0-8 become menu indices 45-53 on the row at y = 114.
			tmpSlot = this.method_7621(new class_1735(inv, si, 8 + si * 18, 114));
		}
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// A bound menu stays usable only while the held-stack check passes; otherwise the
		// container's own check with the player decides.
		if (bound) {
			if (boundItemMatcher != null)
				return boundItemMatcher.get();
		}
		return this.inventory.method_5443(player);
	}

	@Override
	public class_1799 method_7601(class_1657 playerIn, int index) {
		class_1799 itemstack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 itemstack1 = slot.method_7677();
			// The copy keeps the original count so the check further down can tell whether
			// anything moved.
			itemstack = itemstack1.method_7972();
			if (index < 18) {
				// Container stacks go to the player slots, filling from the end, so hotbar slots
				// are tried before the main inventory.
				if (!this.method_7616(itemstack1, 18, this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
				slot.method_7670(itemstack1, itemstack);
			} else {
				if (boundItem != null) {
					// Identity check: the bound stack is never shift-clicked into its own
					// container.
					if (itemstack1 == boundItem)
						return class_1799.field_8037;
				}
				if (!this.method_7616(itemstack1, 0, 18, false)) {
					// When the container is full, main-inventory stacks go to the hotbar and
					// hotbar stacks go to the main inventory.
					if (index < 45) {
						if (!this.method_7616(itemstack1, 45, this.field_7761.size(), true)) {
							return class_1799.field_8037;
						}
					} else if (!this.method_7616(itemstack1, 18, 45, false)) {
						return class_1799.field_8037;
					}
					return class_1799.field_8037;
				}
			}
			if (itemstack1.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
			// An unchanged count means nothing moved; returning empty tells the caller to stop
			// repeating the transfer.
			if (itemstack1.method_7947() == itemstack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(playerIn, itemstack1);
		}
		return itemstack;
	}

	@Override
	public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
		// Only swap clicks are screened, and only for slot ids inside the menu, so outside clicks
		// with negative ids skip the lookup.
		if (clickType == class_1713.field_7791 &&
				boundItem != null &&
				slotId >= 0 && slotId < this.field_7761.size()) {
			class_1799 dragged = this.field_7761.get(slotId).method_7677();
			// For a swap, button is the player-inventory index being swapped with, so both sides
			// of the swap are checked against the bound stack.
			class_1799 hotbarSwap = player.method_31548().method_5438(button);
			if (dragged == boundItem || hotbarSwap == boundItem) {
				return;
			}
		}
		super.method_7593(slotId, button, clickType, player);
	}

	@Override
	protected boolean method_7616(class_1799 itemstack, int startIndex, int endIndex, boolean reverse) {
		boolean flag = false;
		int i = startIndex;
		if (reverse) {
			i = endIndex - 1;
		}
		// First pass: only for stackable items, it tops up existing stacks that match in item and
		// components, using each slot's own limit.
		if (itemstack.method_7946()) {
			while (!itemstack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
				class_1735 slot = this.field_7761.get(i);
				class_1799 itemstack1 = slot.method_7677();
				if (!itemstack1.method_7960() && class_1799.method_31577(itemstack, itemstack1)) {
					int j = itemstack1.method_7947() + itemstack.method_7947();
					int maxSize = slot.method_7676(itemstack1);
					// For example a target of 40 with 30 incoming and a limit of 64 gives j = 70,
					// so 24 move, the target becomes 64 and 6 stay behind.
					if (j <= maxSize) {
						itemstack.method_7939(0);
						itemstack1.method_7939(j);
						slot.method_7673(itemstack1);
						flag = true;
					} else if (itemstack1.method_7947() < maxSize) {
						itemstack.method_7934(maxSize - itemstack1.method_7947());
						itemstack1.method_7939(maxSize);
						slot.method_7673(itemstack1);
						flag = true;
					}
				}
				if (reverse) {
					--i;
					continue;
				}
				++i;
			}
		}
		// Second pass: any remainder goes into the first empty slot that accepts it, capped at
		// that slot's limit; the loop then stops, so at most one empty slot is filled and any
		// excess stays in the source stack.
		if (!itemstack.method_7960()) {
			i = reverse ? endIndex - 1 : startIndex;
			while (reverse ? i >= startIndex : i < endIndex) {
				class_1735 slot = this.field_7761.get(i);
				class_1799 itemstack1 = slot.method_7677();
				if (itemstack1.method_7960() && slot.method_7680(itemstack)) {
					int maxSize = slot.method_7676(itemstack);
					slot.method_53512(itemstack.method_7971(Math.min(itemstack.method_7947(), maxSize)));
					flag = true;
					break;
				}
				if (reverse) {
					--i;
					continue;
				}
				++i;
			}
		}
		// True whenever any items moved, even if some are left in the source stack.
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
