/*
 * Checks what the client entry point adds, after GameHost has run the main and client entry points
 * and a client player is set. Screens for the mod's three menu types are built in a 400 × 300
 * window, and their recorded blits, fills and labels are compared with the layout arithmetic. The
 * armor renderer is driven with a stub submit callback that collects model ids and translations.
 * The creative tab's contents are matched against the registry in order.
 */
package net.ralnotra.mineralbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BackpackClientTest {
    @BeforeAll
    static void start() throws Exception {
        // GameHost runs each entry point only until one call succeeds, so this class can share a
        // run with the other test classes.
        GameHost.startClient();
        Minecraft.getInstance().player = new Player();
    }

    /** The screen the client builds for the type, placed in a 400 x 300 window, and what it draws. */
    private static GuiGraphicsExtractor draw(MenuType<?> type, List<AbstractContainerScreen<?>> screen) {
        // The screen gets container id 1 and the diamante item's translation key as its title. The
        // label assertion below expects that key to read Diamond Backpack.
        AbstractContainerScreen<?> built = MenuScreens.create(type, Minecraft.getInstance(), 1, Component.translatable("item.mineral_backpacks.diamante"));
        built.init(400, 300);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        built.extractRenderState(graphics, 0, 0, 0.0F);
        // Screens are collected in call order so their widths and heights can be compared as
        // lists.
        screen.add(built);
        return graphics;
    }

    private static long blitsFrom(GuiGraphicsExtractor graphics, float u, float v, int height) {
        // Blits are matched by exact source corner and height. The triples used below are (8, 0,
        // 17) for header tiles, (8, 17, 18) for backpack cells and (8, 140, 18) for inventory slot
        // backgrounds.
        return graphics.blits.stream().filter(blit -> blit.u() == u && blit.v() == v && blit.height() == height).count();
    }

    @Test
    void screenIsBuiltFromTheMenusRowsAndColumns() {
        List<AbstractContainerScreen<?>> screens = new ArrayList<>();
        GuiGraphicsExtractor seven = draw(MineralBackpacksMod.BACKPACK_7_ROWS, screens);
        GuiGraphicsExtractor nine = draw(MineralBackpacksMod.BACKPACK_9_ROWS, screens);
        GuiGraphicsExtractor fifteen = draw(MineralBackpacksMod.BACKPACK_15_ROWS, screens);

        // Each width is 18 px per column plus 14 px of border: 9, 12 and 15 columns give 176, 230
        // and 284.
        assertEquals(List.of(176, 230, 284), screens.stream().map(AbstractContainerScreen::getImageWidth).toList());
        // Heights differ by 36 = 2 × 18 because the 7-row and 9-row screens show 7 rows while the
        // 15-row screen shows 9.
        assertEquals(List.of(240, 240, 276), screens.stream().map(AbstractContainerScreen::getImageHeight).toList());
        // Header strip: one 17 px tile per column; one 18 px tile per cell of each visible row.
        assertEquals(List.of(9L, 12L, 15L), List.of(blitsFrom(seven, 8, 0, 17), blitsFrom(nine, 8, 0, 17), blitsFrom(fifteen, 8, 0, 17)));
        // Cell tiles equal columns times shown rows: 9 × 7 = 63, 12 × 7 = 84 (81 cells plus 3
        // padding, as in the server test) and 15 × 9 = 135.
        assertEquals(List.of(63L, 84L, 135L), List.of(blitsFrom(seven, 8, 17, 18), blitsFrom(nine, 8, 17, 18), blitsFrom(fifteen, 8, 17, 18)));
        // The 36 slot tiles are the 27 main inventory slots plus the 9 hotbar slots.
        assertEquals(36, blitsFrom(nine, 8, 140, 18));

        // The 9-row screen: 230 wide at x 85, 240 high at y 30; rows end at 30 + 17 + 7 * 18 = 173.
        GuiGraphicsExtractor.Blit firstSlot = nine.blits.stream().filter(blit -> blit.v() == 140).findFirst().orElseThrow();
        // The screen's left edge is x 85 = (400 − 230) / 2 and its top is y 30 = (300 − 240) / 2.
        // The offset 34 = (230 − 9 × 18) / 2 centres the nine inventory columns, and 14 places
        // them below the last backpack row.
        assertEquals(List.of(85 + 34, 173 + 14), List.of(firstSlot.x(), firstSlot.y()));
        // Index 27 is the first tile after three rows of nine, which is the hotbar. The offset 72
        // = 14 + 3 × 18 + 4 leaves a 4 px gap above it.
        GuiGraphicsExtractor.Blit hotbarSlot = nine.blits.stream().filter(blit -> blit.v() == 140).toList().get(27);
        assertEquals(173 + 72, hotbarSlot.y());
        // The inventory panel's fill is 97 px tall and inset 1 px from both screen sides and from
        // the row end at 173.
        assertTrue(nine.fills.contains(new GuiGraphicsExtractor.Fill(85 + 1, 173 + 1, 85 + 230 - 1, 173 + 97 - 1, 0xFFC6C6C6)));
        // These are the recorded texts in exact order. The title is at (93, 36), and the inventory
        // label sits at the grid's left, 119, and 146 = 17 + 7 × 18 + 3 below the top.
        assertEquals(List.of(new GuiGraphicsExtractor.Text("Diamond Backpack", 85 + 8, 30 + 6), new GuiGraphicsExtractor.Text("Inventory", 85 + 34, 30 + 146)),
            nine.texts);
        GuiGraphicsExtractor.Blit rightBorder = seven.blits.stream().filter(blit -> blit.u() == 170).findFirst().orElseThrow();
        // On the 7-row screen, whose left edge is 112, the tile from u 170 lands at 112 + 170 =
        // 282. So each border tile is drawn at its texture column measured from the screen's left.
        assertEquals((400 - 176) / 2 + 170, rightBorder.x());
    }

    @Test
    void wornBackpackSubmitsBothModelsOnTheBodysPoseFromTheChestSlotOnly() {
        // One renderer serves the gold backpack here, and body.y 8 sets the base height of the
        // expected translations.
        ArmorRenderer renderer = ArmorRenderer.get(MineralBackpacksMod.BACKPACK_GOLD);
        ModelPart body = new ModelPart();
        body.y = 8.0F;
        HumanoidModel<HumanoidRenderState> model = new HumanoidModel<>(body);
        List<String> submitted = new ArrayList<>();
        List<Vector3f> positions = new ArrayList<>();
        ItemStack stack = new ItemStack(MineralBackpacksMod.BACKPACK_GOLD);

        // The stub records each model id and its pose translation in call order.
        renderer.render(new PoseStack(), (pose, id, light, overlay, outline) -> {
            submitted.add(id.toString());
            positions.add(pose.last().pose().getTranslation(new Vector3f()));
        }, stack, new HumanoidRenderState(), EquipmentSlot.CHEST, 0xF000F0, model);

        // The back model is submitted before the front one, each in the mod's namespace with worn/
        // or worn_front/ before the item's own id.
        assertEquals(List.of("mineral_backpacks:worn/backpack_gold", "mineral_backpacks:worn_front/backpack_gold"), submitted);
        // Both expected heights are written as 0.5 plus a per-model amount. The two models also
        // sit on opposite sides in z: 0.34 against −0.18.
        assertEquals(new Vector3f(0.0F, 0.5F + 0.38F, 0.34F), positions.get(0));
        assertEquals(new Vector3f(0.0F, 0.5F + 0.24F, -0.18F), positions.get(1));
        // The stack's item model stays the plain item id, and only the worn models carry the
        // prefixes.
        assertEquals(Identifier.fromNamespaceAndPath("mineral_backpacks", "backpack_gold"), stack.get(DataComponents.ITEM_MODEL));

        // A head slot and an empty chest stack must both add nothing, so the list still holds only
        // the two ids from the first call.
        renderer.render(new PoseStack(), (pose, id, light, overlay, outline) -> submitted.add(id.toString()),
            stack, new HumanoidRenderState(), EquipmentSlot.HEAD, 0xF000F0, model);
        renderer.render(new PoseStack(), (pose, id, light, overlay, outline) -> submitted.add(id.toString()),
            ItemStack.EMPTY, new HumanoidRenderState(), EquipmentSlot.CHEST, 0xF000F0, model);
        assertEquals(2, submitted.size());
    }

    @Test
    void everyWornModelThatTheRendererNamesHasADefinition() {
        List<String> missing = new ArrayList<>();
        // For each backpack in ModStartTest's map, a submitted model outside the mod's namespace
        // records that backpack's id. Light 0 and a bare ModelPart are enough, because only ids
        // are read.
        ModStartTest.BACKPACK_ROWS.keySet().forEach(id -> {
            Item backpack = BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(id));
            ArmorRenderer.get(backpack).render(new PoseStack(), (pose, model, light, overlay, outline) -> {
                if (!model.namespace().equals(MineralBackpacksMod.MOD_ID)) {
                    missing.add(id);
                }
            }, new ItemStack(backpack), new HumanoidRenderState(), EquipmentSlot.CHEST, 0, new HumanoidModel<>(new ModelPart()));
        });
        assertEquals(List.of(), missing);
    }

    @Test
    void creativeTabListsEveryItemInRegistrationOrder() {
        CreativeModeTab tab = MineralBackpacksMod.TAB;
        // The display list is filled from the default feature flags before anything reads it.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS));

        // The mod's registered ids, in the registry's key order, must equal the tab's items in
        // display order.
        List<Identifier> registered = BuiltInRegistries.ITEM.keySet().stream()
            .filter(id -> id.namespace().equals(MineralBackpacksMod.MOD_ID)).toList();
        assertEquals(registered, tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
        // The 11 items are the 9 backpacks of BACKPACK_ROWS plus the ironiamite block item and
        // ingot_ironiamite, both of which ModStartTest looks up.
        assertEquals(11, registered.size());
        assertSame(MineralBackpacksMod.BACKPACK_NETHERITE, tab.getIconItem().getItem());
        assertEquals("Mineral Backpacks", tab.getDisplayName().getString());
        for (ItemStack stack : tab.getDisplayItems()) {
            // A name that still starts with item. would be a raw translation key. The message
            // argument puts that name into the failure report.
            assertFalse(stack.getHoverName().getString().startsWith("item."), stack.getHoverName().getString());
        }
    }
}
