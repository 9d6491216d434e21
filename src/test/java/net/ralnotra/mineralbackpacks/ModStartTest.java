/*
 * Checks what the entry points register, going through GameHost so each entry point runs once per
 * test run whichever test class starts first. BACKPACK_ROWS maps each registered backpack id to
 * its row count and is shared with the client and server tests, which loop over it to cover every
 * backpack. The tests here cover registry contents, stack sizes and the equippable slot, and the
 * screen and armor renderer that the client entry point binds.
 */
package net.ralnotra.mineralbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.ralnotra.mineralbackpacks.client.BackpackArmorRenderer;
import net.ralnotra.mineralbackpacks.client.BackpackScreen;
import net.ralnotra.mineralbackpacks.item.BackpackItem;
import net.ralnotra.mineralbackpacks.item.IngotIroniamiteItem;

import org.junit.jupiter.api.Test;

class ModStartTest {
    /**
     * Map.of keeps no iteration order, so loops over this map must not depend on order. The ids
     * are spelled exactly as registered.
     */
    static final Map<String, Integer> BACKPACK_ROWS = Map.of("backpackleather", 1, "backpack_carvao", 2, "backpack_cobre", 3,
        "backpack_ferro", 4, "backpack_gold", 5, "diamante", 6, "backpack_esmeralda", 7, "backpack_netherite", 9, "backpack_ironiamite", 15);

    @Test
    void mainEntryPointRegistersEverythingUnderTheModsIds() throws Exception {
        GameHost.startMain();

        BACKPACK_ROWS.forEach((id, rows) -> {
            Item item = BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(id));
            assertInstanceOf(BackpackItem.class, item, id);
            List<Component> tooltip = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
            assertEquals("Rows: " + rows, tooltip.get(1).getString(), id);
        });
        // The block and its item share the ironiamite id.
        assertNotNull(BuiltInRegistries.BLOCK.getValue(MineralBackpacksMod.id("ironiamite")));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id("ironiamite")));
        assertInstanceOf(IngotIroniamiteItem.class, BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id("ingot_ironiamite")));
        // These are the three menu types the mod adds, for 7, 9 and 15 rows.
        for (String menu : List.of("backpack_7_rows", "backpack_9_rows", "backpack_15_rows")) {
            assertNotNull(BuiltInRegistries.MENU.getValue(MineralBackpacksMod.id(menu)), menu);
        }
        assertSame(MineralBackpacksMod.TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(MineralBackpacksMod.id("mineral_backpacks")));
    }

    @Test
    void registeredItemsStackToOneAndOnlyBackpacksAreWornOnTheChest() throws Exception {
        GameHost.startMain();

        BACKPACK_ROWS.keySet().forEach(id -> {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(id)));
            // Every backpack stacks to 1 and equips to the chest. The ingot also stacks to 1 but
            // has no equippable component, and the block stacks to 64 with none either.
            assertEquals(1, stack.getMaxStackSize(), id);
            assertEquals(EquipmentSlot.CHEST, stack.get(DataComponents.EQUIPPABLE).slot(), id);
        });
        ItemStack ingot = new ItemStack(MineralBackpacksMod.INGOT_IRONIAMITE);
        assertEquals(1, ingot.getMaxStackSize());
        assertNull(ingot.get(DataComponents.EQUIPPABLE));
        ItemStack block = new ItemStack(BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id("ironiamite")));
        assertEquals(64, block.getMaxStackSize());
        assertNull(block.get(DataComponents.EQUIPPABLE));
    }

    @Test
    void clientEntryPointRegistersTheScreenAndTheArmorRenderer() throws Exception {
        GameHost.startClient();

        // A client player is set before any screen is created.
        Minecraft.getInstance().player = new Player();
        for (MenuType<?> type : List.of(MineralBackpacksMod.BACKPACK_7_ROWS, MineralBackpacksMod.BACKPACK_9_ROWS, MineralBackpacksMod.BACKPACK_15_ROWS)) {
            // All three menu types get the same screen class.
            assertInstanceOf(BackpackScreen.class, MenuScreens.create(type, Minecraft.getInstance(), 1, Component.translatable("title")));
        }
        ArmorRenderer renderer = ArmorRenderer.get(MineralBackpacksMod.BACKPACK_LEATHER);
        assertInstanceOf(BackpackArmorRenderer.class, renderer);
        // All nine backpacks share one renderer instance.
        BACKPACK_ROWS.keySet().forEach(id -> assertSame(renderer, ArmorRenderer.get(BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(id))), id));
    }
}
