/*
 * Runs one scripted session from start to end and prints each result. After both entry points run,
 * it looks the backpack up in the item registry. It fills a server player's inventory, opens the
 * backpack's menu through use, and moves stacks by shift-click in both directions. It then reads
 * back the held stack's CONTAINER component and tooltip, builds the client screen for the open
 * menu type and lists what it drew, and sneak-uses the backpack into the chest slot so the armor
 * renderer can report its submitted models. The helpers below all treat a menu's non-inventory
 * slots as the backpack's cells.
 */
package net.ralnotra.mineralbackpacks.example;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.ralnotra.mineralbackpacks.MineralBackpacksMod;
import net.ralnotra.mineralbackpacks.item.BackpackItem;

import org.joml.Vector3f;

/**
 * The start: does the host's part. Loads the mod from its fabric.mod.json entry points as the
 * loader does, then plays one player with a backpack and ironiamite blocks and prints what came
 * back. Arguments: the backpack's id (default backpack_gold) and how many blocks (default 100).
 */
public final class PlayBackpack {
    public static void main(String[] args) throws Exception {
        // Both arguments are positional, and a non-numeric second argument makes parseInt throw
        // before anything is loaded.
        String backpackId = args.length > 0 ? args[0] : "backpack_gold";
        int blocks = args.length > 1 ? Integer.parseInt(args[1]) : 100;

        // The main entry point runs before the client one, the same order GameHost keeps, and
        // every registry lookup below reads what these calls registered.
        ModLoader.runMain();
        ModLoader.runClient();
        Item backpack = BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id(backpackId));
        // Any id whose item is not a BackpackItem ends the run here with exit code 2, after
        // printing every registered key so a valid id can be chosen.
        if (!(backpack instanceof BackpackItem)) {
            System.err.println("No backpack " + backpackId + "; the mod registers: " + BuiltInRegistries.ITEM.keySet());
            System.exit(2);
        }
        Item ironiamite = BuiltInRegistries.ITEM.getValue(MineralBackpacksMod.id("ironiamite"));

        // The tab is registered under the mod id itself, and buildContents is called before the
        // display items are read, in the same order the client test uses.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(MineralBackpacksMod.id(MineralBackpacksMod.MOD_ID));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS));
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\", icon " + name(tab.getIconItem()) + ": "
            + tab.getDisplayItems().stream().map(PlayBackpack::name).collect(Collectors.joining(", ")));

        // The server: the backpack in hand, the blocks in the inventory, a second backpack in its last slot.
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer();
        Inventory inventory = player.getInventory();
        ItemStack held = new ItemStack(backpack);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        int given = 0;
        int maxStackSize = new ItemStack(ironiamite).getMaxStackSize();
        // Slots 1 to 34 each take at most one full stack until the requested count is met. For the
        // default 100 and a stack size of 64, slot 1 gets 64 and slot 2 gets 36. Asking for more
        // than 34 × 64 = 2176 leaves the rest out, which the message below reports.
        for (int slot = 1; slot < 35 && given < blocks; slot++) {
            ItemStack stack = new ItemStack(ironiamite, Math.min(blocks - given, maxStackSize));
            inventory.setItem(slot, stack);
            given += stack.getCount();
        }
        // The second backpack sits in slot 35 so the shift-click pass below shows whether one
        // backpack may enter another.
        inventory.setItem(35, new ItemStack(MineralBackpacksMod.BACKPACK_LEATHER));
        System.out.println("Given: " + name(held) + " in hand, " + given + " " + new ItemStack(ironiamite).getHoverName().getString()
            + (given < blocks ? " (of " + blocks + " asked for: the rest does not fit)" : "") + " in the inventory, and a " + inventory.getItem(35).getHoverName().getString() + " in its last slot");

        // On a server-side level, use opens the menu, and player.containerMenu is read right after
        // to reach it.
        System.out.println("Use: " + backpack.use(level, player, InteractionHand.MAIN_HAND));
        AbstractContainerMenu menu = player.containerMenu;
        // The cell count includes padding cells, such as the 3 extra cells of the 9-row menu,
        // which is why the inactive ones are counted separately.
        List<Slot> cells = backpackCells(menu, inventory);
        Identifier type = BuiltInRegistries.MENU.getKey(menu.getType());
        System.out.println("Opened \"" + player.openMenuTitle.getString() + "\": " + menu.getClass().getSimpleName()
            + (type == null ? " of the game" : " " + type) + ", " + cells.size() + " cells, "
            + cells.stream().filter(slot -> !slot.isActive()).count() + " of them inactive");

        // Passing cells.size() as the first index relies on the backpack's cells coming first in
        // the menu, with the inventory's slots after them.
        shiftClickInventory(menu, player, cells.size());
        System.out.println("Shift-clicked the inventory in: the backpack holds " + contents(cells) + "; left in the inventory: "
            + countItems(inventory, ironiamite) + " ironiamite blocks, "
            + (inventory.getItem(35).isEmpty() ? "and the second backpack went in" : "and the second backpack was refused"));
        // Menu index 0 is the first cell, so quickMoveStack moves its stack back to the inventory.
        // The next pass then shows that the stack can go in again.
        if (cells.getFirst().hasItem()) {
            menu.quickMoveStack(player, 0);
            System.out.println("Shift-clicked cell 0 out: the backpack holds " + contents(cells) + ", the inventory "
                + countItems(inventory, ironiamite) + " blocks");
            shiftClickInventory(menu, player, cells.size());
            System.out.println("Shift-clicked the inventory in again: the backpack holds " + contents(cells));
        }

        // Closing and using again builds a new menu from the same held stack, so the contents
        // printed here come from what the stack kept and not from the old menu.
        player.closeContainer();
        backpack.use(level, player, InteractionHand.MAIN_HAND);
        System.out.println("Closed and used again: the backpack holds " + contents(backpackCells(player.containerMenu, inventory)));
        // The list is sized to the cell count, padding included, so every cell index fits. If the
        // stack has no CONTAINER component, the list stays all empty.
        NonNullList<ItemStack> stored = NonNullList.withSize(cells.size(), ItemStack.EMPTY);
        ItemContainerContents component = held.get(DataComponents.CONTAINER);
        if (component != null) {
            component.copyInto(stored);
        }
        List<String> storedSlots = new ArrayList<>();
        // Only filled slots are listed, each under its cell index.
        for (int slot = 0; slot < stored.size(); slot++) {
            if (!stored.get(slot).isEmpty()) {
                storedSlots.add(slot + ": " + name(stored.get(slot)));
            }
        }
        System.out.println("The stack's CONTAINER component: " + (storedSlots.isEmpty() ? "empty" : String.join(", ", storedSlots)));
        System.out.println("Tooltip:");
        // The server test expects three lines here: the name, a rows line and the equip hint.
        held.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
            .forEach(line -> System.out.println("  " + line.getString()));

        // The client: the screen for the menu the server opened.
        Minecraft minecraft = Minecraft.getInstance();
        // The client instance gets a player before any screen is built, as the client tests do in
        // their setup.
        minecraft.player = new Player();
        // player.containerMenu here is the menu reopened above, and its container id and title are
        // reused for the screen.
        AbstractContainerScreen<?> screen = MenuScreens.create(player.containerMenu.getType(), minecraft,
            player.containerMenu.containerId, player.openMenuTitle);
        // ModStartTest expects a BackpackScreen for each of the mod's three menu types. This
        // branch is therefore for the game's chest types, which backpacks of up to six rows open.
        if (screen == null) {
            System.out.println("Screen: the mod registers none for this menu type; the game's chest screen shows it");
        } else {
            // init centres the image in the window. For example, the client test places a 176-wide
            // image at (400 − 176) / 2 = 112.
            screen.init(640, 360);
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            // The extractor keeps lists of the fills, blits and texts drawn in this pass, and
            // those lists are printed below.
            screen.extractRenderState(graphics, 0, 0, 0.0F);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + ", " + screen.getImageWidth() + " x " + screen.getImageHeight()
                + " in a 640 x 360 window");
            graphics.fills.forEach(fill -> System.out.printf("  fill (%d, %d) to (%d, %d) in %08X%n", fill.x0(), fill.y0(), fill.x1(), fill.y1(), fill.color()));
            // Keying a TreeMap by texture, source corner and size counts each repeated tile once
            // and sorts the output. For example, the 9-row screen draws its 18 px cell tile 84
            // times.
            Map<String, Integer> blits = new TreeMap<>();
            graphics.blits.forEach(blit -> blits.merge(blit.texture() + " from (" + (int) blit.u() + ", " + (int) blit.v() + ") "
                + blit.width() + " x " + blit.height(), 1, Integer::sum));
            blits.forEach((what, count) -> System.out.println("  blit " + what + ": " + count + " times"));
            graphics.texts.forEach(text -> System.out.println("  label \"" + text.text() + "\" at (" + text.x() + ", " + text.y() + ")"));
        }
        // The menu is closed before the sneak-use, so the swap runs with no menu open.
        player.closeContainer();

        // With shift held, use swaps the held backpack with the chest slot instead of opening a
        // menu, as the server test checks. The hand then holds whatever the chest slot had, here
        // nothing.
        player.setShiftKeyDown(true);
        System.out.println("Sneak-use: " + backpack.use(level, player, InteractionHand.MAIN_HAND) + "; chest slot: "
            + name(player.getItemBySlot(EquipmentSlot.CHEST)) + ", hand: " + name(player.getItemInHand(InteractionHand.MAIN_HAND)));

        // The client again: the backpack worn in the chest slot.
        ArmorRenderer renderer = ArmorRenderer.get(backpack);
        System.out.println("Worn, drawn by " + renderer.getClass().getSimpleName() + ":");
        // The body part's y moves the pose the worn models are submitted at. The client test sets
        // it to 8 and expects heights of 0.5 plus each model's own offset.
        ModelPart body = new ModelPart();
        body.y = 2.0F;
        // The callback receives the pose, the model id, light, overlay and outline, and prints
        // only the id and the translation of the last pose entry. The client test shows that only
        // a non-empty stack in the chest slot submits anything.
        renderer.render(new PoseStack(), (pose, model, light, overlay, outline) -> System.out.println("  submitted " + model + " at "
                + pose.last().pose().getTranslation(new Vector3f()).toString(NumberFormat.getInstance())),
            player.getItemBySlot(EquipmentSlot.CHEST), new HumanoidRenderState(), EquipmentSlot.CHEST, 0xF000F0, new HumanoidModel<>(body));
    }

    /**
     * Slots are kept by identity, so any slot whose container is not this exact inventory counts
     * as a cell, whether it is active or not.
     */
    private static List<Slot> backpackCells(AbstractContainerMenu menu, Inventory inventory) {
        return menu.slots.stream().filter(slot -> slot.container != inventory).toList();
    }

    /**
     * Each index from firstInventorySlot to the last slot is shift-clicked once, in order. A stack
     * that cannot move stays where it is, and the later slots are still tried.
     */
    private static void shiftClickInventory(AbstractContainerMenu menu, Player player, int firstInventorySlot) {
        for (int index = firstInventorySlot; index < menu.slots.size(); index++) {
            menu.quickMoveStack(player, index);
        }
    }

    private static String contents(List<Slot> cells) {
        // This counts the filled cells and the items in them. Cells holding 64 and 36 give 100
        // items in 2 cells, and a list with no items gives nothing.
        int stacks = 0;
        int count = 0;
        for (Slot cell : cells) {
            if (cell.hasItem()) {
                stacks++;
                count += cell.getItem().getCount();
            }
        }
        return count == 0 ? "nothing" : count + " items in " + stacks + " cells";
    }

    private static int countItems(Inventory inventory, Item item) {
        // The sum covers every slot of the inventory whose item is the same instance as the given
        // one. Empty slots and other items add nothing.
        int count = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (inventory.getItem(slot).getItem() == item) {
                count += inventory.getItem(slot).getCount();
            }
        }
        return count;
    }

    private static String name(ItemStack stack) {
        // Empty stacks print as nothing, and others print as their count and display name, such as
        // 1 Gold Backpack.
        return stack.isEmpty() ? "nothing" : stack.getCount() + " " + stack.getHoverName().getString();
    }
}
