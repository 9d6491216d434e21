/*
 * Registers the mod's content from static field initializers, which run top to bottom once the
 * class loads: nine backpack items, three backpack menu types, one block with its block item, an
 * ingot item and a creative tab. Each item registration also appends to a shared list, and the tab
 * shows that list in the same order. The tab itself is registered later, in onInitialize.
 */
package net.ralnotra.mineralbackpacks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.ralnotra.mineralbackpacks.item.BackpackItem;
import net.ralnotra.mineralbackpacks.item.IngotIroniamiteItem;
import net.ralnotra.mineralbackpacks.menu.BackpackMenu;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MineralBackpacksMod implements ModInitializer {
    public static final String MOD_ID = "mineral_backpacks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Must stay declared above the item fields: static initializers run in textual order, so
     * moving it below would make the register calls add to a null list.
     */
    private static final List<Item> TAB_ITEMS = new ArrayList<>();

    /**
     * The second argument is the backpack's row count passed to BackpackItem, for example 9 for
     * netherite.
     */
    public static final Item BACKPACK_LEATHER = registerBackpack("backpackleather", 1);
    public static final Item BACKPACK_COAL = registerBackpack("backpack_carvao", 2);
    public static final Item BACKPACK_COPPER = registerBackpack("backpack_cobre", 3);
    public static final Item BACKPACK_IRON = registerBackpack("backpack_ferro", 4);
    public static final Item BACKPACK_GOLD = registerBackpack("backpack_gold", 5);
    public static final Item BACKPACK_DIAMOND = registerBackpack("diamante", 6);
    public static final Item BACKPACK_EMERALD = registerBackpack("backpack_esmeralda", 7);
    public static final Item BACKPACK_NETHERITE = registerBackpack("backpack_netherite", 9);
    public static final Item BACKPACK_IRONIAMITE = registerBackpack("backpack_ironiamite", 15);

    /**
     * Each menu type's factory builds a BackpackMenu with that fixed row count.
     */
    public static final MenuType<BackpackMenu> BACKPACK_7_ROWS = registerBackpackMenu("backpack_7_rows", 7);
    public static final MenuType<BackpackMenu> BACKPACK_9_ROWS = registerBackpackMenu("backpack_9_rows", 9);
    public static final MenuType<BackpackMenu> BACKPACK_15_ROWS = registerBackpackMenu("backpack_15_rows", 15);

    /**
     * Also registers a matching block item, which lands in the tab after the backpacks and before
     * the ingot.
     */
    public static final Block IRONIAMITE = registerBlock("ironiamite");
    public static final Item INGOT_IRONIAMITE = registerItem("ingot_ironiamite", IngotIroniamiteItem::new);

    /**
     * The path is the mod id itself, giving mineral_backpacks:mineral_backpacks.
     */
    public static final ResourceKey<CreativeModeTab> TAB_KEY = ResourceKey.create(
        BuiltInRegistries.CREATIVE_MODE_TAB.key(), id(MOD_ID));

    /**
     * displayItems reads TAB_ITEMS each time the tab contents are built, so the tab lists items in
     * registration order.
     */
    public static final CreativeModeTab TAB = CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
        .title(Component.translatable("itemGroup." + MOD_ID))
        .icon(() -> new ItemStack(BACKPACK_NETHERITE))
        .displayItems((parameters, output) -> TAB_ITEMS.forEach(output::accept))
        .build();

    @Override
    public void onInitialize() {
        // Only the tab is registered here; every item, block and menu was already registered when
        // the class loaded.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_KEY, TAB);

        LOGGER.info("Mineral Backpacks 26.2 loaded");
    }

    /**
     * For example, id("backpack_gold") gives mineral_backpacks:backpack_gold.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static Item registerBackpack(String id, int rows) {
        return register(id, properties -> new BackpackItem(properties, id, rows));
    }

    private static Item registerItem(String id, Function<Item.Properties, Item> constructor) {
        return register(id, constructor);
    }

    private static Item register(String id, Function<Item.Properties, Item> constructor) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(id));
        // Every item made here stacks to 1, the ingot included. setId must happen before the
        // constructor receives these properties.
        Item.Properties properties = new Item.Properties().stacksTo(1).setId(key);
        // Backpacks can be worn in the chest slot
        if (id.startsWith("backpack") || id.equals("diamante")) {
            properties.equippable(EquipmentSlot.CHEST);
        }
        Item item = constructor.apply(properties);
        Registry.register(BuiltInRegistries.ITEM, key, item);
        TAB_ITEMS.add(item);
        return item;
    }

    private static MenuType<BackpackMenu> registerBackpackMenu(String id, int rows) {
        // The menu factory needs a reference to its own type, filled in after construction
        final MenuType<BackpackMenu>[] holder = new MenuType[1];
        MenuType<BackpackMenu> type = new MenuType<>(
            (containerId, playerInventory) -> new BackpackMenu(holder[0], rows, containerId, playerInventory),
            FeatureFlags.DEFAULT_FLAGS);
        holder[0] = type;
        return Registry.register(BuiltInRegistries.MENU, id(id), type);
    }

    private static Block registerBlock(String id) {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id(id));
        Block block = new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(5.0F, 6.0F)
            .requiresCorrectToolForDrops()
            .sound(SoundType.DEEPSLATE)
            .setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(id));
        // Unlike items made through register, this block item keeps the default stack size and is
        // not equippable.
        BlockItem item = new BlockItem(block, new Item.Properties().setId(itemKey));
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        TAB_ITEMS.add(item);
        return block;
    }
}
