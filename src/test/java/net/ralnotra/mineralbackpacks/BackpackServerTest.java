/*
 * Exercises the server side of backpacks: menus opened by use, contents stored on the held stack,
 * what shift-click and placement allow, the sneak-use swap and the tooltip text. The main entry
 * point runs once through GameHost, and openWith gives a fresh server player holding a new stack
 * with its menu already open. Cells are told apart from the player's inventory by container type,
 * and menuIndex maps an inventory slot to its menu index, so the tests do not depend on where a
 * menu puts the inventory. backpackOfRows tries row counts the mod does not register.
 */
package net.ralnotra.mineralbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.ralnotra.mineralbackpacks.item.BackpackItem;
import net.ralnotra.mineralbackpacks.menu.BackpackMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BackpackServerTest {
    @BeforeAll
    static void start() throws Exception {
        GameHost.startMain();
    }

    private static Item ironiamite() {
        return BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id("ironiamite"));
    }

    private static List<Slot> backpackCells(AbstractContainerMenu menu) {
        // Any Inventory container is excluded here, not just one player's inventory, and padding
        // cells stay in the list.
        return menu.slots.stream().filter(slot -> !(slot.container instanceof Inventory)).toList();
    }

    /** The menu index of the player's inventory slot. */
    private static int menuIndex(AbstractContainerMenu menu, int inventorySlot) {
        // This scans the menu's slots in order for the Inventory slot with that container index,
        // and throws when the menu shows no such slot.
        for (int index = 0; index < menu.slots.size(); index++) {
            Slot slot = menu.getSlot(index);
            if (slot.container instanceof Inventory && slot.getContainerSlot() == inventorySlot) {
                return index;
            }
        }
        throw new IllegalArgumentException("no slot for " + inventorySlot);
    }

    private static BackpackItem backpackOfRows(int rows) {
        // The item is built without being registered, under the mod's namespace with the id
        // test_rows_N. Each call makes a new item.
        String id = "test_rows_" + rows;
        return new BackpackItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, MineralBackpacksMod.id(id))), id, rows);
    }

    @Test
    void useOnTheServerOpensAMenuOfRowsTimesNine() {
        List<MenuType<?>> chests = List.of(MenuType.GENERIC_9x1, MenuType.GENERIC_9x2, MenuType.GENERIC_9x3,
            MenuType.GENERIC_9x4, MenuType.GENERIC_9x5, MenuType.GENERIC_9x6);
        Map<Integer, MenuType<?>> backpackTypes = Map.of(7, MineralBackpacksMod.BACKPACK_7_ROWS, 9, MineralBackpacksMod.BACKPACK_9_ROWS,
            15, MineralBackpacksMod.BACKPACK_15_ROWS);
        ModStartTest.BACKPACK_ROWS.forEach((id, rows) -> {
            AbstractContainerMenu menu = GameHost.openWith(BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(id))).containerMenu;

            // Up to six rows map to GENERIC_9x1 through GENERIC_9x6 at list index rows − 1, so 5
            // rows gives GENERIC_9x5. Rows of 7, 9 and 15 map to the mod's own types by row count.
            assertSame(rows <= 6 ? chests.get(rows - 1) : backpackTypes.get(rows), menu.getType(), id);
            assertTrue((rows <= 6 ? ChestMenu.class : BackpackMenu.class).isInstance(menu), id);
            // Only active cells are counted, so the 9-row menu's 84 cells still give 81 = 9 × 9.
            assertEquals(rows * 9, backpackCells(menu).stream().filter(Slot::isActive).count(), id);
        });
    }

    @Test
    void useOnTheClientSucceedsAndOpensNothing() {
        ServerPlayer player = new ServerPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MineralBackpacksMod.BACKPACK_GOLD));

        // Level(true) is a client-side level, where use reports SUCCESS but opens no menu, so
        // containerMenu stays null.
        assertEquals(InteractionResult.SUCCESS, MineralBackpacksMod.BACKPACK_GOLD.use(new Level(true), player, InteractionHand.MAIN_HAND));
        assertNull(player.containerMenu);
    }

    @Test
    void otherRowCountsUseTheFifteenRowTypeAndCountsAreClampedToOneToFifteen() {
        // 8 is none of 7, 9 or 15, so it falls into the 15-row type with 72 = 8 × 9 cells and no
        // padding.
        AbstractContainerMenu eight = GameHost.openWith(backpackOfRows(8)).containerMenu;
        assertSame(MineralBackpacksMod.BACKPACK_15_ROWS, eight.getType());
        assertEquals(72, backpackCells(eight).size());

        // 0 rows is raised to 1 and opens the one-row chest type, and 20 is lowered to 15, giving
        // 135 cells.
        assertSame(MenuType.GENERIC_9x1, GameHost.openWith(backpackOfRows(0)).containerMenu.getType());
        AbstractContainerMenu twenty = GameHost.openWith(backpackOfRows(20)).containerMenu;
        assertSame(MineralBackpacksMod.BACKPACK_15_ROWS, twenty.getType());
        assertEquals(135, backpackCells(twenty).size());
    }

    @Test
    void contentsAreWrittenToTheHeldStackAndShownAgainOnReopen() {
        ServerPlayer player = GameHost.openWith(MineralBackpacksMod.BACKPACK_GOLD);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        player.getInventory().setItem(5, new ItemStack(ironiamite(), 40));
        AbstractContainerMenu menu = player.containerMenu;
        // Shift-clicking the 40 blocks out of inventory slot 5 puts them in cell 0, while cell 3
        // is set directly.
        menu.quickMoveStack(player, menuIndex(menu, 5));
        backpackCells(menu).get(3).set(new ItemStack(MineralBackpacksMod.INGOT_IRONIAMITE));

        // Gold has 5 rows, so 45 = 5 × 9 cells. The stack's CONTAINER component already holds both
        // changes while the menu is still open.
        NonNullList<ItemStack> stored = NonNullList.withSize(45, ItemStack.EMPTY);
        held.get(DataComponents.CONTAINER).copyInto(stored);
        assertEquals(40, stored.get(0).getCount());
        assertSame(MineralBackpacksMod.INGOT_IRONIAMITE, stored.get(3).getItem());

        player.closeContainer();
        MineralBackpacksMod.BACKPACK_GOLD.use(GameHost.SERVER, player, InteractionHand.MAIN_HAND);
        List<Slot> reopened = backpackCells(player.containerMenu);
        assertEquals(40, reopened.get(0).getItem().getCount());
        assertSame(MineralBackpacksMod.INGOT_IRONIAMITE, reopened.get(3).getItem().getItem());

        // A fresh stack of the same item opens empty, so the contents belong to the stack and not
        // to the item.
        ServerPlayer other = GameHost.openWith(MineralBackpacksMod.BACKPACK_GOLD);
        assertTrue(backpackCells(other.containerMenu).stream().noneMatch(Slot::hasItem));
    }

    @Test
    void noBackpackGoesIntoABackpackInChestAndBackpackMenus() {
        // Leather opens a one-row chest menu and netherite the mod's 9-row menu, so both kinds of
        // menu are covered.
        for (Item backpack : List.of(MineralBackpacksMod.BACKPACK_LEATHER, MineralBackpacksMod.BACKPACK_NETHERITE)) {
            ServerPlayer player = GameHost.openWith(backpack);
            player.getInventory().setItem(20, new ItemStack(MineralBackpacksMod.BACKPACK_IRONIAMITE));
            AbstractContainerMenu menu = player.containerMenu;

            // An empty result means nothing moved, so the backpack stays in slot 20. The cells
            // refuse it through mayPlace while still accepting a block.
            assertTrue(menu.quickMoveStack(player, menuIndex(menu, 20)).isEmpty());
            assertSame(MineralBackpacksMod.BACKPACK_IRONIAMITE, player.getInventory().getItem(20).getItem());
            assertFalse(backpackCells(menu).getFirst().mayPlace(new ItemStack(MineralBackpacksMod.BACKPACK_IRONIAMITE)));
            assertTrue(backpackCells(menu).getFirst().mayPlace(new ItemStack(ironiamite())));
        }
    }

    @Test
    void shiftClickMovesBothWaysAndSkipsTheNineRowPaddingCells() {
        ServerPlayer player = GameHost.openWith(MineralBackpacksMod.BACKPACK_NETHERITE);
        AbstractContainerMenu menu = player.containerMenu;
        List<Slot> cells = backpackCells(menu);
        // The 84 cells are 81 active ones plus 3 padding cells at indices 81 to 83.
        assertEquals(84, cells.size());
        // Filling cells 0 to 79 leaves cell 80 as the only free active cell.
        for (int cell = 0; cell < 80; cell++) {
            cells.get(cell).set(new ItemStack(ironiamite(), 64));
        }
        player.getInventory().setItem(10, new ItemStack(ironiamite(), 64));
        player.getInventory().setItem(11, new ItemStack(ironiamite(), 64));

        // The first 64 fill cell 80 and come back as a non-empty result. The second 64 find no
        // room, since the padding cells refuse items, so they return empty and stay in slot 11.
        assertEquals(64, menu.quickMoveStack(player, menuIndex(menu, 10)).getCount());
        assertTrue(menu.quickMoveStack(player, menuIndex(menu, 11)).isEmpty());
        assertEquals(64, cells.get(80).getItem().getCount());
        assertEquals(64, player.getInventory().getItem(11).getCount());
        for (Slot padding : cells.subList(81, 84)) {
            assertFalse(padding.isActive());
            assertFalse(padding.hasItem());
            assertFalse(padding.mayPlace(new ItemStack(ironiamite())));
        }

        // Menu index 0 is cell 0, and its 64 go back to the inventory, landing in slot 8.
        assertEquals(64, menu.quickMoveStack(player, 0).getCount());
        assertFalse(cells.getFirst().hasItem());
        assertEquals(64, player.getInventory().getItem(8).getCount());
    }

    @Test
    void aContainerSmallerThanTheRowsIsRefused() {
        ServerPlayer player = new ServerPlayer();
        // A container of 80 slots is one short of the 9 × 9 = 81 cells, so the constructor throws.
        assertThrows(IllegalArgumentException.class,
            () -> new BackpackMenu(MineralBackpacksMod.BACKPACK_9_ROWS, 9, 1, player.getInventory(), new SimpleContainer(80)));
    }

    @Test
    void sneakUseSwapsTheBackpackWithTheChestSlot() {
        ServerPlayer player = new ServerPlayer();
        ItemStack backpack = new ItemStack(MineralBackpacksMod.BACKPACK_IRON);
        ItemStack worn = new ItemStack(MineralBackpacksMod.BACKPACK_LEATHER);
        player.setItemInHand(InteractionHand.MAIN_HAND, backpack);
        player.setItemSlot(EquipmentSlot.CHEST, worn);
        player.setShiftKeyDown(true);

        // The hand and chest stacks swap as the same instances, use returns SUCCESS and no menu
        // opens.
        assertEquals(InteractionResult.SUCCESS, MineralBackpacksMod.BACKPACK_IRON.use(GameHost.SERVER, player, InteractionHand.MAIN_HAND));
        assertSame(backpack, player.getItemBySlot(EquipmentSlot.CHEST));
        assertSame(worn, player.getItemInHand(InteractionHand.MAIN_HAND));
        assertNull(player.containerMenu);
    }

    @Test
    void tooltipReadsTheRowsAndTheEquipHint() {
        // A null player is passed. The gold backpack's tooltip is its name, a Rows: 5 line and the
        // hint.
        List<String> lines = new ItemStack(MineralBackpacksMod.BACKPACK_GOLD)
            .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();

        assertEquals(List.of("Gold Backpack", "Rows: 5", "Sneak and use to wear it on your back"), lines);
    }
}
