/*
 * Builds a 108-slot container menu. The first 72 slots form an eight-by-nine grid over the
 * container, followed by the player's 27 main-inventory slots (menu indices 72–98) and 9 hotbar
 * slots (99–107). Every constructor ends up in the three-argument one, which creates all the
 * slots. The outer constructors then set x, y, z and the access context, either from the player's
 * coordinates or from a block position read from a buffer. A single trailing byte in that buffer
 * binds the menu to a held stack. After that, method_7597, method_7601 and method_7593 each treat
 * that exact stack specially.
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

public class GuiEsmeraldaMenu extends class_1703 implements MineralBackpacksModMenus.MenuAccessor {
    /**
     * Shared key/value state, capped at 72 distinct keys. A put for a new key is silently dropped
     * once 72 keys exist, while overwriting an existing key always succeeds. A dropped put returns
     * null, the same result as a successful first insert, so callers cannot tell the two apart.
     */
    public final Map<String, Object> menuState = new HashMap<String, Object>() {
        @Override
        public Object put(String key, Object value) {
            // Example: with 72 keys stored, put("a", v) for an absent "a" returns null and stores
            // nothing, but put of a present key replaces its value.
            if (!containsKey(key) && size() >= 72)
                return null;
            return super.put(key, value);
        }
    };
    public final class_1937 world;
    public final class_1657 entity;
    public int x, y, z;
    /**
     * Starts as the field_17304 context and is replaced only by constructors that know a position.
     */
    private class_3914 access = class_3914.field_17304;
    private final class_1263 inventory;
    /**
     * Container slots keyed by their container index 0–71, filled once in the three-argument
     * constructor and exposed read-only by getSlots.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    /**
     * Binding state: bound, boundItemMatcher and boundItem are only set together, in the buffer
     * constructor, when exactly one byte follows the position.
     */
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private class_1799 boundItem = null;

    /**
     * Uses a fresh 72-slot container. The (int) casts truncate toward zero, so a coordinate of
     * -3.7 becomes -3, not -4.
     */
    public GuiEsmeraldaMenu(int id, class_1661 inv) {
        this(id, inv, new class_1277(72));
        this.x = (int) inv.field_7546.method_23317();
        this.y = (int) inv.field_7546.method_23318();
        this.z = (int) inv.field_7546.method_23321();
        // x, y and z are assigned after the delegated constructor has built the slots, so the
        // context uses the truncated player position.
        access = class_3914.method_17392(inv.field_7546.method_37908(), new class_2338(x, y, z));
    }

    public GuiEsmeraldaMenu(int id, class_1661 inv, class_2540 extraData) {
        // Supplies a fresh 72-slot container; the buffer decides the position and any binding.
        this(id, inv, new class_1277(72), extraData);
    }

    public GuiEsmeraldaMenu(int id, class_1661 inv, class_1263 container, class_2540 extraData) {
        this(id, inv, container);
        // pos stays null when no buffer is given, which also skips the binding check below.
        class_2338 pos = null;
        if (extraData != null) {
            pos = extraData.method_10811();
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
            // The position comes only from the buffer, and the world comes from the player, as set
            // by the delegated constructor.
            access = class_3914.method_17392(world, pos);
        }
        if (pos != null) {
            // Binding happens only when exactly one byte remains after the position. With zero or
            // two or more remaining bytes the menu stays unbound and validity falls back to the
            // container.
            if (extraData.readableBytes() == 1) { // bound to item
                byte hand = extraData.readByte();
                // A byte of 0 selects method_6047's stack; any other value selects method_6079's.
                class_1799 itemstack = hand == 0 ? this.entity.method_6047() : this.entity.method_6079();
                this.boundItem = itemstack;
                // Compares by identity, not by contents. The menu stays usable only while the very
                // same stack object is returned for that hand, so an equal but different stack
                // makes the matcher false.
                this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.method_6047() : this.entity.method_6079());
                this.bound = true;
            }
        }
    }

    /**
     * Builds every slot. The container must have at least 72 entries, because slot indices 0–71
     * are used directly.
     */
    public GuiEsmeraldaMenu(int id, class_1661 inv, class_1263 container) {
        super(MineralBackpacksModMenus.GUI_ESMERALDA, id);
        this.entity = inv.field_7546;
        this.world = inv.field_7546.method_37908();
        this.inventory = container;
        // Container slot i sits at x = 7 + 18·(i % 9), y = 7 + 18·(i / 9). For example, slot 40 is
        // in row 4, column 4, so it sits at (79, 79), and slot 71 sits at (151, 133). Menu indices
        // match container indices because these slots are added first.
        this.customSlots.put(0, this.method_7621(new class_1735(inventory, 0, 7, 7) {
            private final int slot = 0;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(1, this.method_7621(new class_1735(inventory, 1, 25, 7) {
            private final int slot = 1;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(2, this.method_7621(new class_1735(inventory, 2, 43, 7) {
            private final int slot = 2;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(3, this.method_7621(new class_1735(inventory, 3, 61, 7) {
            private final int slot = 3;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(4, this.method_7621(new class_1735(inventory, 4, 79, 7) {
            private final int slot = 4;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(5, this.method_7621(new class_1735(inventory, 5, 97, 7) {
            private final int slot = 5;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(6, this.method_7621(new class_1735(inventory, 6, 115, 7) {
            private final int slot = 6;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(7, this.method_7621(new class_1735(inventory, 7, 133, 7) {
            private final int slot = 7;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(8, this.method_7621(new class_1735(inventory, 8, 151, 7) {
            private final int slot = 8;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(9, this.method_7621(new class_1735(inventory, 9, 7, 25) {
            private final int slot = 9;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(10, this.method_7621(new class_1735(inventory, 10, 25, 25) {
            private final int slot = 10;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(11, this.method_7621(new class_1735(inventory, 11, 43, 25) {
            private final int slot = 11;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(12, this.method_7621(new class_1735(inventory, 12, 61, 25) {
            private final int slot = 12;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(13, this.method_7621(new class_1735(inventory, 13, 79, 25) {
            private final int slot = 13;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(14, this.method_7621(new class_1735(inventory, 14, 97, 25) {
            private final int slot = 14;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(15, this.method_7621(new class_1735(inventory, 15, 115, 25) {
            private final int slot = 15;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(16, this.method_7621(new class_1735(inventory, 16, 133, 25) {
            private final int slot = 16;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(17, this.method_7621(new class_1735(inventory, 17, 151, 25) {
            private final int slot = 17;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(18, this.method_7621(new class_1735(inventory, 18, 7, 43) {
            private final int slot = 18;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(19, this.method_7621(new class_1735(inventory, 19, 25, 43) {
            private final int slot = 19;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(20, this.method_7621(new class_1735(inventory, 20, 43, 43) {
            private final int slot = 20;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(21, this.method_7621(new class_1735(inventory, 21, 61, 43) {
            private final int slot = 21;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(22, this.method_7621(new class_1735(inventory, 22, 79, 43) {
            private final int slot = 22;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(23, this.method_7621(new class_1735(inventory, 23, 97, 43) {
            private final int slot = 23;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(24, this.method_7621(new class_1735(inventory, 24, 115, 43) {
            private final int slot = 24;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(25, this.method_7621(new class_1735(inventory, 25, 133, 43) {
            private final int slot = 25;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(26, this.method_7621(new class_1735(inventory, 26, 151, 43) {
            private final int slot = 26;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(27, this.method_7621(new class_1735(inventory, 27, 7, 61) {
            private final int slot = 27;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(28, this.method_7621(new class_1735(inventory, 28, 25, 61) {
            private final int slot = 28;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(29, this.method_7621(new class_1735(inventory, 29, 43, 61) {
            private final int slot = 29;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(30, this.method_7621(new class_1735(inventory, 30, 61, 61) {
            private final int slot = 30;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(31, this.method_7621(new class_1735(inventory, 31, 79, 61) {
            private final int slot = 31;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(32, this.method_7621(new class_1735(inventory, 32, 97, 61) {
            private final int slot = 32;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(33, this.method_7621(new class_1735(inventory, 33, 115, 61) {
            private final int slot = 33;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(34, this.method_7621(new class_1735(inventory, 34, 133, 61) {
            private final int slot = 34;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(35, this.method_7621(new class_1735(inventory, 35, 151, 61) {
            private final int slot = 35;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(36, this.method_7621(new class_1735(inventory, 36, 7, 79) {
            private final int slot = 36;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(37, this.method_7621(new class_1735(inventory, 37, 25, 79) {
            private final int slot = 37;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(38, this.method_7621(new class_1735(inventory, 38, 43, 79) {
            private final int slot = 38;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(39, this.method_7621(new class_1735(inventory, 39, 61, 79) {
            private final int slot = 39;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(40, this.method_7621(new class_1735(inventory, 40, 79, 79) {
            private final int slot = 40;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(41, this.method_7621(new class_1735(inventory, 41, 97, 79) {
            private final int slot = 41;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(42, this.method_7621(new class_1735(inventory, 42, 115, 79) {
            private final int slot = 42;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(43, this.method_7621(new class_1735(inventory, 43, 133, 79) {
            private final int slot = 43;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(44, this.method_7621(new class_1735(inventory, 44, 151, 79) {
            private final int slot = 44;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(45, this.method_7621(new class_1735(inventory, 45, 7, 97) {
            private final int slot = 45;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(46, this.method_7621(new class_1735(inventory, 46, 25, 97) {
            private final int slot = 46;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(47, this.method_7621(new class_1735(inventory, 47, 43, 97) {
            private final int slot = 47;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(48, this.method_7621(new class_1735(inventory, 48, 61, 97) {
            private final int slot = 48;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(49, this.method_7621(new class_1735(inventory, 49, 79, 97) {
            private final int slot = 49;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(50, this.method_7621(new class_1735(inventory, 50, 97, 97) {
            private final int slot = 50;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(51, this.method_7621(new class_1735(inventory, 51, 115, 97) {
            private final int slot = 51;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(52, this.method_7621(new class_1735(inventory, 52, 133, 97) {
            private final int slot = 52;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(53, this.method_7621(new class_1735(inventory, 53, 151, 97) {
            private final int slot = 53;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(54, this.method_7621(new class_1735(inventory, 54, 7, 115) {
            private final int slot = 54;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(55, this.method_7621(new class_1735(inventory, 55, 25, 115) {
            private final int slot = 55;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(56, this.method_7621(new class_1735(inventory, 56, 43, 115) {
            private final int slot = 56;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(57, this.method_7621(new class_1735(inventory, 57, 61, 115) {
            private final int slot = 57;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(58, this.method_7621(new class_1735(inventory, 58, 79, 115) {
            private final int slot = 58;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(59, this.method_7621(new class_1735(inventory, 59, 97, 115) {
            private final int slot = 59;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(60, this.method_7621(new class_1735(inventory, 60, 115, 115) {
            private final int slot = 60;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(61, this.method_7621(new class_1735(inventory, 61, 133, 115) {
            private final int slot = 61;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(62, this.method_7621(new class_1735(inventory, 62, 151, 115) {
            private final int slot = 62;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(63, this.method_7621(new class_1735(inventory, 63, 7, 133) {
            private final int slot = 63;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(64, this.method_7621(new class_1735(inventory, 64, 25, 133) {
            private final int slot = 64;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(65, this.method_7621(new class_1735(inventory, 65, 43, 133) {
            private final int slot = 65;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(66, this.method_7621(new class_1735(inventory, 66, 61, 133) {
            private final int slot = 66;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(67, this.method_7621(new class_1735(inventory, 67, 79, 133) {
            private final int slot = 67;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(68, this.method_7621(new class_1735(inventory, 68, 97, 133) {
            private final int slot = 68;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(69, this.method_7621(new class_1735(inventory, 69, 115, 133) {
            private final int slot = 69;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(70, this.method_7621(new class_1735(inventory, 70, 133, 133) {
            private final int slot = 70;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        this.customSlots.put(71, this.method_7621(new class_1735(inventory, 71, 151, 133) {
            private final int slot = 71;
            private int x = GuiEsmeraldaMenu.this.x;
            private int y = GuiEsmeraldaMenu.this.y;

        }));
        // Player main inventory: container index sj + (si+1)·9 covers 9–35, starting 22 pixels
        // below the last container row. For example, si=1, sj=2 gives index 20 at (44, 173). These
        // become menu indices 72–98.
        for (int si = 0; si < 3; ++si) {
            for (int sj = 0; sj < 9; ++sj) {
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 155 + si * 18));
            }
        }
        // Hotbar indices 0–8 at y=213 become menu indices 99–107, the range the quick-move code
        // treats as the hotbar.
        for (int si = 0; si < 9; ++si) {
            this.method_7621(new class_1735(inv, si, 8 + si * 18, 213));
        }
    }

    /**
     * A bound menu ignores the container's own check and is valid only while the bound stack is
     * still held; an unbound menu defers to the container.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        if (this.bound && this.boundItemMatcher != null)
            return this.boundItemMatcher.get();
        return this.inventory.method_5443(player);
    }

    /**
     * Handles a shift-click on slot index. It returns a copy of the stack as it was before the
     * move, or the empty stack to signal that nothing more should move.
     */
    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();
            // Container slots (0–71) move into the player's slots, trying from the hotbar end
            // backwards.
            if (index < 72) {
                if (!this.method_7616(stackInSlot, 72, this.field_7761.size(), true))
                    return class_1799.field_8037;
                slot.method_7670(stackInSlot, result);
            } else {
                // The bound stack is never shift-moved out of the player's inventory. The check is
                // by identity, so only that exact object is protected.
                if (this.boundItem != null && stackInSlot == this.boundItem)
                    return class_1799.field_8037;
                // Player stacks go into the container first. If nothing fits, main-inventory
                // stacks (72–98) go to the hotbar and hotbar stacks (99–107) go to the main
                // inventory. Both outcomes of that fallback return the empty stack without
                // reaching the slot updates below.
                if (!this.method_7616(stackInSlot, 0, 72, false)) {
                    if (index < 99) {
                        if (!this.method_7616(stackInSlot, 99, this.field_7761.size(), true))
                            return class_1799.field_8037;
                    } else {
                        if (!this.method_7616(stackInSlot, 72, 99, false))
                            return class_1799.field_8037;
                    }
                    return class_1799.field_8037;
                }
            }
            // The move changed the stack in place, so the slot is cleared if it emptied, or just
            // marked changed otherwise.
            if (stackInSlot.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // If no items moved, the empty stack is returned so the repeated quick-move stops
            // instead of looping on the same slot.
            if (stackInSlot.method_7947() == result.method_7947())
                return class_1799.field_8037;
            slot.method_7667(playerIn, stackInSlot);
        }
        return result;
    }

    /**
     * Blocks a field_7791 click, where button is read as a player inventory index, whenever the
     * clicked slot's stack or the stack at that index is the bound stack. This keeps the bound
     * stack from being swapped out. All other clicks fall through to the default handling.
     */
    @Override
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        // The range check guards the field_7761 lookup, because negative slot ids can reach this
        // method.
        if (clickType == class_1713.field_7791 && this.boundItem != null && slotId >= 0 && slotId < this.field_7761.size()) {
            class_1799 slotItem = this.field_7761.get(slotId).method_7677();
            class_1799 hotbarItem = player.method_31548().method_5438(button);
            if (slotItem == this.boundItem || hotbarItem == this.boundItem)
                return;
        }
        super.method_7593(slotId, button, clickType, player);
    }

    /**
     * Moves as much of itemstack as possible into menu slots [from, to), walking from to-1 down to
     * from when reverse is set. It shrinks itemstack in place and returns whether any slot
     * changed. The first pass merges into matching stacks; the second places the rest into one
     * empty slot.
     */
    protected boolean method_7616(class_1799 itemstack, int from, int to, boolean reverse) {
        boolean changed = false;
        int index = from;
        if (reverse)
            index = to - 1;
        // Merging only applies to stackable items; others go straight to the empty-slot pass.
        if (itemstack.method_7946()) {
            while (!itemstack.method_7960() && (reverse ? index >= from : index < to)) {
                class_1735 slot = this.field_7761.get(index);
                class_1799 existingStack = slot.method_7677();
                // Merges only into non-empty slots whose stack method_31577 reports as combinable,
                // using the slot's own limit for that stack as the cap.
                if (!existingStack.method_7960() && class_1799.method_31577(itemstack, existingStack)) {
                    int total = existingStack.method_7947() + itemstack.method_7947();
                    int maxSize;
                    maxSize = slot.method_7676(existingStack);
                    if (total <= maxSize) {
                        itemstack.method_7939(0);
                        existingStack.method_7939(total);
                        slot.method_7673(existingStack);
                        changed = true;
                    } else if (existingStack.method_7947() < maxSize) {
                        itemstack.method_7934(maxSize - existingStack.method_7947());
                        existingStack.method_7939(maxSize);
                        slot.method_7673(existingStack);
                        changed = true;
                    }
                }
                if (reverse) {
                    --index;
                } else {
                    ++index;
                }
            }
        }
        // Whatever is left after merging goes into the first empty slot, in walk order, that
        // accepts it.
        if (!itemstack.method_7960()) {
            index = reverse ? to - 1 : from;
            while (reverse ? index >= from : index < to) {
                class_1735 slot = this.field_7761.get(index);
                class_1799 existingStack = slot.method_7677();
                if (existingStack.method_7960() && slot.method_7680(itemstack)) {
                    int total = slot.method_7676(itemstack);
                    // Splits off at most the slot's limit. The method returns right after the
                    // first placement, so only one empty slot is filled per call, and any
                    // remainder stays in itemstack.
                    slot.method_53512(itemstack.method_7971(Math.min(itemstack.method_7947(), total)));
                    changed = true;
                    return changed;
                }
                if (reverse) {
                    --index;
                } else {
                    ++index;
                }
            }
            return changed;
        }
        return changed;
    }

    /**
     * Adds no behaviour of its own on close; it only delegates to the superclass.
     */
    @Override
    public void method_7595(class_1657 playerIn) {
        super.method_7595(playerIn);
    }

    /**
     * Read-only view over the container slot map. The map itself is never changed after
     * construction, so the view always holds the 72 slots.
     */
    @Override
    public Map<Integer, class_1735> getSlots() {
        return Collections.unmodifiableMap(customSlots);
    }

    /**
     * Returns the live capped map itself, so callers' writes go through the 72-key limit in put.
     */
    @Override
    public Map<String, Object> getMenuState() {
        return menuState;
    }

    public static void screenInit() {
    }
}
