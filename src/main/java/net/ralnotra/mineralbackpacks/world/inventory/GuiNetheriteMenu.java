/*
 * Defines a container menu with 88 backpack slots in an 8-row by 11-column grid, placed above the
 * opening player's 27 main-inventory slots and 9 hotbar slots. The menu's slot order is 0-87 for
 * the backpack, 88-114 for the main inventory and 115-123 for the hotbar. Each convenience
 * constructor delegates to the main constructor, which builds all 124 slots; the constructors that
 * take extra data or the player then set x, y, z and the access object afterwards. When extra data
 * carries a one-byte hand marker after the position, the menu binds to the exact stack object in
 * that hand: the menu stays valid only while that object stays in the hand, and shift-clicks and
 * number-key swaps will not move it. Shift-click transfers use the overridden method_7616, which
 * first tops up matching stacks and then fills at most one empty slot.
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

public class GuiNetheriteMenu extends class_1703 implements MineralBackpacksModMenus.MenuAccessor {
   /**
    * Key-value state shared through getMenuState; put is overridden so that this path never grows
    * the map past 88 keys.
    */
   public final Map<String, Object> menuState = new HashMap<String, Object>() {
      public Object put(String key, Object value) {
         // A new key is ignored and null returned once 88 keys are held, but an existing key can
         // still be overwritten at any size. For example, with 88 keys present, putting an 89th
         // key leaves the map unchanged. The cap is checked only in put.
         return !this.containsKey(key) && this.size() >= 88 ? null : super.put(key, value);
      }
   };
   /**
    * Taken from the player inventory's field_7546 in the main constructor, so it is the player's
    * own world.
    */
   public final class_1937 world;
   public final class_1657 entity;
   /**
    * Integer block coordinates of the menu. The main constructor leaves them at 0; the delegating
    * constructors assign them only after every slot has been built.
    */
   public int x;
   public int y;
   public int z;
   /**
    * Starts as class_3914.field_17304 and is replaced by a world-and-position access once a
    * position is known.
    */
   private class_3914 access;
   /**
    * Backing container for the backpack grid, indexed 0-87 by the grid slots. The convenience
    * constructors pass a class_1277 of size 88.
    */
   private final class_1263 inventory;
   /**
    * Backpack slots keyed by container index 0-87. They are filled in the main constructor and
    * exposed read-only by getSlots; player slots are not stored here.
    */
   private final Map<Integer, class_1735> customSlots;
   /**
    * Set only when the extra-data constructor reads a hand byte. Together with a non-null
    * boundItemMatcher, it switches method_7597 from the container check to the hand check.
    */
   private boolean bound;
   private Supplier<Boolean> boundItemMatcher;
   /**
    * The exact stack object that was in the chosen hand when the menu was built. method_7601 and
    * method_7593 compare against it by reference so that it cannot be moved.
    */
   private class_1799 boundItem;

   /**
    * Builds the menu around a fresh 88-stack container, then places it at the player's
    * coordinates. The int casts truncate toward zero, so an x of -3.7 becomes -3.
    */
   public GuiNetheriteMenu(int id, class_1661 inv) {
      this(id, inv, new class_1277(88));
      this.x = (int)inv.field_7546.method_23317();
      this.y = (int)inv.field_7546.method_23318();
      this.z = (int)inv.field_7546.method_23321();
      // Replaces the default access with one tied to the player's world and the block position
      // built from the truncated coordinates.
      this.access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(this.x, this.y, this.z));
   }

   /**
    * Uses a fresh 88-stack container and leaves reading the position and hand to the four-argument
    * constructor.
    */
   public GuiNetheriteMenu(int id, class_1661 inv, class_2540 extraData) {
      this(id, inv, new class_1277(88), extraData);
   }

   /**
    * Reads a block position from extraData and then, optionally, a one-byte hand marker. The reads
    * follow the order in which the buffer was written.
    */
   public GuiNetheriteMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
      this(id, inv, container);
      // pos stays null when no buffer is given, and that also skips the hand check below.
      class_2338 pos = null;
      if (extraData != null) {
         // method_10811 consumes the position first, so any hand byte is what remains in the
         // buffer afterwards.
         pos = extraData.method_10811();
         this.x = pos.method_10263();
         this.y = pos.method_10264();
         this.z = pos.method_10260();
         this.access = class_3914.method_17392(this.world, pos);
      }
      // The hand byte is read only when exactly one byte remains after the position. With zero or
      // several leftover bytes, the menu stays unbound and is validated by the container.
      if (pos != null && extraData.readableBytes() == 1) {
         byte hand = extraData.readByte();
         // A hand value of 0 selects method_6047; any other value selects method_6079.
         class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
         this.boundItem = itemstack;
         // The matcher compares by reference. The menu stays valid only while that same stack
         // object is still in the same hand; an equal but different stack, or a changed hand,
         // fails the check.
         this.boundItemMatcher = () -> {
            return itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
         };
         this.bound = true;
      }
   }

   /**
    * Builds all 124 slots in a fixed order. method_7601 and method_7593 rely on the resulting
    * index ranges: 0-87 backpack, 88-114 main inventory, 115-123 hotbar.
    */
   public GuiNetheriteMenu(int id, class_1661 inv, class_1263 container) {
      super(MineralBackpacksModMenus.GUI_NETHERITE, id);
      this.access = class_3914.field_17304;
      this.customSlots = new HashMap();
      this.bound = false;
      this.boundItemMatcher = null;
      this.boundItem = null;
      this.entity = inv.field_7546;
      // world comes from the player's method_37908, not from a passed-in level.
      this.world = inv.field_7546.method_37908();
      this.inventory = container;
      // Backpack slot i sits at column i % 11 and row i / 11, at x = 7 + 18 * column and y = 7 +
      // 18 * row. For example, slot 23 is row 2, column 1, at (25, 43). Each slot is registered
      // with method_7621, and the returned slot is kept in customSlots.
      this.customSlots.put(0, this.method_7621(new class_1735(this.inventory, 0, 7, 7) {
         // Each anonymous slot holds its own index and copies of the menu's x and y, taken while
         // this constructor runs. That is before any delegating constructor assigns the
         // coordinates, so the copies hold the default 0.
         private final int slot = 0;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(1, this.method_7621(new class_1735(this.inventory, 1, 25, 7) {
         private final int slot = 1;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(2, this.method_7621(new class_1735(this.inventory, 2, 43, 7) {
         private final int slot = 2;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(3, this.method_7621(new class_1735(this.inventory, 3, 61, 7) {
         private final int slot = 3;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(4, this.method_7621(new class_1735(this.inventory, 4, 79, 7) {
         private final int slot = 4;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(5, this.method_7621(new class_1735(this.inventory, 5, 97, 7) {
         private final int slot = 5;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(6, this.method_7621(new class_1735(this.inventory, 6, 115, 7) {
         private final int slot = 6;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(7, this.method_7621(new class_1735(this.inventory, 7, 133, 7) {
         private final int slot = 7;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(8, this.method_7621(new class_1735(this.inventory, 8, 151, 7) {
         private final int slot = 8;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(9, this.method_7621(new class_1735(this.inventory, 9, 169, 7) {
         private final int slot = 9;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(10, this.method_7621(new class_1735(this.inventory, 10, 187, 7) {
         private final int slot = 10;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      // The second row starts again at x = 7, 18 pixels lower. Every row holds 11 container
      // indices.
      this.customSlots.put(11, this.method_7621(new class_1735(this.inventory, 11, 7, 25) {
         private final int slot = 11;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(12, this.method_7621(new class_1735(this.inventory, 12, 25, 25) {
         private final int slot = 12;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(13, this.method_7621(new class_1735(this.inventory, 13, 43, 25) {
         private final int slot = 13;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(14, this.method_7621(new class_1735(this.inventory, 14, 61, 25) {
         private final int slot = 14;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(15, this.method_7621(new class_1735(this.inventory, 15, 79, 25) {
         private final int slot = 15;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(16, this.method_7621(new class_1735(this.inventory, 16, 97, 25) {
         private final int slot = 16;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(17, this.method_7621(new class_1735(this.inventory, 17, 115, 25) {
         private final int slot = 17;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(18, this.method_7621(new class_1735(this.inventory, 18, 133, 25) {
         private final int slot = 18;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(19, this.method_7621(new class_1735(this.inventory, 19, 151, 25) {
         private final int slot = 19;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(20, this.method_7621(new class_1735(this.inventory, 20, 169, 25) {
         private final int slot = 20;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(21, this.method_7621(new class_1735(this.inventory, 21, 187, 25) {
         private final int slot = 21;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(22, this.method_7621(new class_1735(this.inventory, 22, 7, 43) {
         private final int slot = 22;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(23, this.method_7621(new class_1735(this.inventory, 23, 25, 43) {
         private final int slot = 23;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(24, this.method_7621(new class_1735(this.inventory, 24, 43, 43) {
         private final int slot = 24;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(25, this.method_7621(new class_1735(this.inventory, 25, 61, 43) {
         private final int slot = 25;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(26, this.method_7621(new class_1735(this.inventory, 26, 79, 43) {
         private final int slot = 26;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(27, this.method_7621(new class_1735(this.inventory, 27, 97, 43) {
         private final int slot = 27;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(28, this.method_7621(new class_1735(this.inventory, 28, 115, 43) {
         private final int slot = 28;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(29, this.method_7621(new class_1735(this.inventory, 29, 133, 43) {
         private final int slot = 29;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(30, this.method_7621(new class_1735(this.inventory, 30, 151, 43) {
         private final int slot = 30;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(31, this.method_7621(new class_1735(this.inventory, 31, 169, 43) {
         private final int slot = 31;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(32, this.method_7621(new class_1735(this.inventory, 32, 187, 43) {
         private final int slot = 32;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(33, this.method_7621(new class_1735(this.inventory, 33, 7, 61) {
         private final int slot = 33;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(34, this.method_7621(new class_1735(this.inventory, 34, 25, 61) {
         private final int slot = 34;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(35, this.method_7621(new class_1735(this.inventory, 35, 43, 61) {
         private final int slot = 35;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(36, this.method_7621(new class_1735(this.inventory, 36, 61, 61) {
         private final int slot = 36;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(37, this.method_7621(new class_1735(this.inventory, 37, 79, 61) {
         private final int slot = 37;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(38, this.method_7621(new class_1735(this.inventory, 38, 97, 61) {
         private final int slot = 38;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(39, this.method_7621(new class_1735(this.inventory, 39, 115, 61) {
         private final int slot = 39;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(40, this.method_7621(new class_1735(this.inventory, 40, 133, 61) {
         private final int slot = 40;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(41, this.method_7621(new class_1735(this.inventory, 41, 151, 61) {
         private final int slot = 41;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(42, this.method_7621(new class_1735(this.inventory, 42, 169, 61) {
         private final int slot = 42;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(43, this.method_7621(new class_1735(this.inventory, 43, 187, 61) {
         private final int slot = 43;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(44, this.method_7621(new class_1735(this.inventory, 44, 7, 79) {
         private final int slot = 44;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(45, this.method_7621(new class_1735(this.inventory, 45, 25, 79) {
         private final int slot = 45;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(46, this.method_7621(new class_1735(this.inventory, 46, 43, 79) {
         private final int slot = 46;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(47, this.method_7621(new class_1735(this.inventory, 47, 61, 79) {
         private final int slot = 47;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(48, this.method_7621(new class_1735(this.inventory, 48, 79, 79) {
         private final int slot = 48;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(49, this.method_7621(new class_1735(this.inventory, 49, 97, 79) {
         private final int slot = 49;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(50, this.method_7621(new class_1735(this.inventory, 50, 115, 79) {
         private final int slot = 50;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(51, this.method_7621(new class_1735(this.inventory, 51, 133, 79) {
         private final int slot = 51;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(52, this.method_7621(new class_1735(this.inventory, 52, 151, 79) {
         private final int slot = 52;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(53, this.method_7621(new class_1735(this.inventory, 53, 169, 79) {
         private final int slot = 53;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(54, this.method_7621(new class_1735(this.inventory, 54, 187, 79) {
         private final int slot = 54;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(55, this.method_7621(new class_1735(this.inventory, 55, 7, 97) {
         private final int slot = 55;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(56, this.method_7621(new class_1735(this.inventory, 56, 25, 97) {
         private final int slot = 56;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(57, this.method_7621(new class_1735(this.inventory, 57, 43, 97) {
         private final int slot = 57;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(58, this.method_7621(new class_1735(this.inventory, 58, 61, 97) {
         private final int slot = 58;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(59, this.method_7621(new class_1735(this.inventory, 59, 79, 97) {
         private final int slot = 59;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(60, this.method_7621(new class_1735(this.inventory, 60, 97, 97) {
         private final int slot = 60;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(61, this.method_7621(new class_1735(this.inventory, 61, 115, 97) {
         private final int slot = 61;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(62, this.method_7621(new class_1735(this.inventory, 62, 133, 97) {
         private final int slot = 62;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(63, this.method_7621(new class_1735(this.inventory, 63, 151, 97) {
         private final int slot = 63;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(64, this.method_7621(new class_1735(this.inventory, 64, 169, 97) {
         private final int slot = 64;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(65, this.method_7621(new class_1735(this.inventory, 65, 187, 97) {
         private final int slot = 65;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(66, this.method_7621(new class_1735(this.inventory, 66, 7, 115) {
         private final int slot = 66;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(67, this.method_7621(new class_1735(this.inventory, 67, 25, 115) {
         private final int slot = 67;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(68, this.method_7621(new class_1735(this.inventory, 68, 43, 115) {
         private final int slot = 68;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(69, this.method_7621(new class_1735(this.inventory, 69, 61, 115) {
         private final int slot = 69;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(70, this.method_7621(new class_1735(this.inventory, 70, 79, 115) {
         private final int slot = 70;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(71, this.method_7621(new class_1735(this.inventory, 71, 97, 115) {
         private final int slot = 71;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(72, this.method_7621(new class_1735(this.inventory, 72, 115, 115) {
         private final int slot = 72;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(73, this.method_7621(new class_1735(this.inventory, 73, 133, 115) {
         private final int slot = 73;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(74, this.method_7621(new class_1735(this.inventory, 74, 151, 115) {
         private final int slot = 74;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(75, this.method_7621(new class_1735(this.inventory, 75, 169, 115) {
         private final int slot = 75;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(76, this.method_7621(new class_1735(this.inventory, 76, 187, 115) {
         private final int slot = 76;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      // The last grid row, at y = 133, holds container indices 77-87, which completes the 88
      // slots.
      this.customSlots.put(77, this.method_7621(new class_1735(this.inventory, 77, 7, 133) {
         private final int slot = 77;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(78, this.method_7621(new class_1735(this.inventory, 78, 25, 133) {
         private final int slot = 78;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(79, this.method_7621(new class_1735(this.inventory, 79, 43, 133) {
         private final int slot = 79;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(80, this.method_7621(new class_1735(this.inventory, 80, 61, 133) {
         private final int slot = 80;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(81, this.method_7621(new class_1735(this.inventory, 81, 79, 133) {
         private final int slot = 81;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(82, this.method_7621(new class_1735(this.inventory, 82, 97, 133) {
         private final int slot = 82;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(83, this.method_7621(new class_1735(this.inventory, 83, 115, 133) {
         private final int slot = 83;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(84, this.method_7621(new class_1735(this.inventory, 84, 133, 133) {
         private final int slot = 84;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(85, this.method_7621(new class_1735(this.inventory, 85, 151, 133) {
         private final int slot = 85;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(86, this.method_7621(new class_1735(this.inventory, 86, 169, 133) {
         private final int slot = 86;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));
      this.customSlots.put(87, this.method_7621(new class_1735(this.inventory, 87, 187, 133) {
         private final int slot = 87;
         private int x = GuiNetheriteMenu.this.x;
         private int y = GuiNetheriteMenu.this.y;
      }));

      int row;
      int col;
      // Player main inventory: inventory index col + (row + 1) * 9 covers 9-35, starting at (26,
      // 155). For example, row 1, column 4 is index 22 at (98, 173). These become menu slots
      // 88-114.
      for(row = 0; row < 3; ++row) {
         for(col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(inv, col + (row + 1) * 9, 26 + col * 18, 155 + row * 18));
         }
      }

      // Hotbar inventory indices 0-8 sit in one row at y = 213, using the same x formula. They
      // become menu slots 115-123, the last in the menu.
      for(row = 0; row < 9; ++row) {
         this.method_7621(new class_1735(inv, row, 26 + row * 18, 213));
      }

   }

   /**
    * When bound, validity comes from the matcher's reference check on the hand. Otherwise it
    * defers to the container's method_5443 for this player.
    */
   public boolean method_7597(class_1657 player) {
      if (this.bound && this.boundItemMatcher != null) {
         return (Boolean)this.boundItemMatcher.get();
      } else {
         return this.inventory.method_5443(player);
      }
   }

   /**
    * Moves the clicked slot's stack into the other section of the menu. It returns a copy of the
    * stack as it was before the move, or class_1799.field_8037 when nothing moved or the move is
    * refused.
    */
   public class_1799 method_7601(class_1657 playerIn, int index) {
      class_1799 result = class_1799.field_8037;
      class_1735 slot = (class_1735)this.field_7761.get(index);
      if (slot != null && slot.method_7681()) {
         class_1799 slotStack = slot.method_7677();
         // result is copied before any merge, so the count comparison further down can tell
         // whether anything left the slot.
         result = slotStack.method_7972();
         // From a backpack slot, items go into the player slots 88 to the end. The walk is
         // reversed, so the hotbar (115-123) is filled before the main inventory.
         if (index < 88) {
            if (!this.method_7616(slotStack, 88, this.field_7761.size(), true)) {
               return class_1799.field_8037;
            }

            slot.method_7670(slotStack, result);
         } else {
            // A player slot holding the exact bound stack is refused, so that stack never leaves
            // its slot by shift-click.
            if (this.boundItem != null && slotStack == this.boundItem) {
               return class_1799.field_8037;
            }

            // Player items are first offered to the backpack, walking forward from slot 0. Only
            // when nothing merges does the code fall back to moving between the main inventory
            // (88-114) and the hotbar (115-123).
            if (!this.method_7616(slotStack, 0, 88, false)) {
               // A main-inventory source goes to the hotbar, filled from its end. A hotbar source
               // goes to the main inventory, filled from its start.
               if (index < 115) {
                  if (!this.method_7616(slotStack, 115, this.field_7761.size(), true)) {
                     return class_1799.field_8037;
                  }
               } else if (!this.method_7616(slotStack, 88, 115, false)) {
                  return class_1799.field_8037;
               }

               // After the fallback branch, empty is returned whether or not the inner move
               // succeeded. The slot update and method_7667 below therefore run only after a move
               // into or out of the backpack.
               return class_1799.field_8037;
            }
         }

         // An emptied source slot is set to class_1799.field_8037; after a partial move, the slot
         // only gets method_7668.
         if (slotStack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
         } else {
            slot.method_7668();
         }

         // Equal counts before and after mean no item left the source slot, so empty is returned
         // instead of the copy.
         if (slotStack.method_7947() == result.method_7947()) {
            return class_1799.field_8037;
         }

         // method_7667 is called with the player and whatever stack is left in the source slot.
         slot.method_7667(playerIn, slotStack);
      }

      return result;
   }

   /**
    * Number-key swaps (clickType field_7791) are blocked when either side of the swap is the bound
    * stack: the clicked slot's stack, or the player-inventory stack at index button.
    */
   public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
      // Only in-range slot ids are inspected. Other ids, and every other click type, go straight
      // to the base handling.
      if (clickType == class_1713.field_7791 && this.boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
         class_1799 slotItem = ((class_1735)this.field_7761.get(slotId)).method_7677();
         // The button value is used directly as the player-inventory index for the other side of
         // the swap.
         class_1799 hotbarItem = player.method_31548().method_5438(button);
         if (slotItem == this.boundItem || hotbarItem == this.boundItem) {
            return;
         }
      }

      super.method_7593(slotId, button, clickType, player);
   }

   /**
    * Returns true if any part of stack was placed into slots from start (inclusive) to end
    * (exclusive), walking back from end - 1 when reverse is set. Phase one tops up non-empty slots
    * holding a matching item; phase two puts what remains into the first empty slot that accepts
    * it.
    */
   protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
      boolean success = false;
      int index = start;
      if (reverse) {
         index = end - 1;
      }

      int limit;
      // Merging into existing stacks is tried only for stacks that pass method_7946. Other stacks
      // go directly to the empty-slot search.
      if (stack.method_7946()) {
         while(true) {
            // The walk stops as soon as the incoming stack is used up or the index leaves the
            // range.
            if (!stack.method_7960()) {
               if (reverse) {
                  if (index < start) {
                     break;
                  }
               } else if (index >= end) {
                  break;
               }

               class_1735 slotx = (class_1735)this.field_7761.get(index);
               class_1799 itemstack = slotx.method_7677();
               // Only non-empty slots whose stack matches according to class_1799.method_31577 are
               // merged into.
               if (!itemstack.method_7960() && class_1799.method_31577(stack, itemstack)) {
                  // Here limit is the combined count and maxSize is the slot's cap for that stack.
                  // For example, 40 in the slot plus 30 incoming with a cap of 64 gives 70 > 64,
                  // so the slot rises to 64 and the incoming stack shrinks by 24 to 6. With 40
                  // plus 20, the slot takes all 60 and the incoming stack drops to 0.
                  limit = itemstack.method_7947() + stack.method_7947();
                  int maxSize = slotx.method_7676(itemstack);
                  if (limit <= maxSize) {
                     stack.method_7939(0);
                     itemstack.method_7939(limit);
                     slotx.method_7673(itemstack);
                     success = true;
                  } else if (itemstack.method_7947() < maxSize) {
                     stack.method_7934(maxSize - itemstack.method_7947());
                     itemstack.method_7939(maxSize);
                     slotx.method_7673(itemstack);
                     success = true;
                  }
               }

               if (reverse) {
                  --index;
                  continue;
               }

               ++index;
               continue;
            }
            break;
         }
      }

      // Leftover items go into at most one empty slot, because the loop breaks after the first
      // placement. A remainder larger than that slot's cap stays in stack for the caller.
      if (!stack.method_7960()) {
         if (reverse) {
            // The second phase restarts from the same end as the first, so both phases scan the
            // range in the same direction.
            index = end - 1;
         } else {
            index = start;
         }

         while(true) {
            if (reverse) {
               if (index < start) {
                  break;
               }
            } else if (index >= end) {
               break;
            }

            class_1735 slotx = (class_1735)this.field_7761.get(index);
            class_1799 itemstack = slotx.method_7677();
            // The empty slot must also accept the stack through method_7680; slots that reject it
            // are skipped.
            if (itemstack.method_7960() && slotx.method_7680(stack)) {
               limit = slotx.method_7676(stack);
               // method_7971 splits off at most the slot's cap. For example, a stack of 30 with a
               // cap of 16 puts 16 in the slot and leaves 14 in stack.
               slotx.method_53512(stack.method_7971(Math.min(stack.method_7947(), limit)));
               success = true;
               break;
            }

            if (reverse) {
               --index;
            } else {
               ++index;
            }
         }
      }

      return success;
   }

   /**
    * Adds nothing to the base close handling; no items are moved or dropped here.
    */
   public void method_7595(class_1657 playerIn) {
      super.method_7595(playerIn);
   }

   /**
    * Read-only view of the 88 backpack slots keyed 0-87. Callers cannot add or remove entries
    * through it.
    */
   public Map<Integer, class_1735> getSlots() {
      return Collections.unmodifiableMap(this.customSlots);
   }

   /**
    * Returns the live map itself, so writes by callers through put are subject to the 88-key
    * limit.
    */
   public Map<String, Object> getMenuState() {
      return this.menuState;
   }

   /**
    * Empty hook; calling it has no effect.
    */
   public static void screenInit() {
   }
}
