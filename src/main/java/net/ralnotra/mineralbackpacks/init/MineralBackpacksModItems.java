/*
 * Creates the mod's eleven items at startup and keeps each in a public static field, so other
 * setup code such as the creative tab can reach them. load() calls register once per item with a
 * path and that item's constructor. register turns the path into a key in the mineral_backpacks
 * namespace and hands the key and constructor to the game's registration call, returning the built
 * item.
 */
package net.ralnotra.mineralbackpacks.init;

import java.util.function.Function;

import net.ralnotra.mineralbackpacks.item.BackpackCarvaoItem;
import net.ralnotra.mineralbackpacks.item.BackpackCobreItem;
import net.ralnotra.mineralbackpacks.item.BackpackEsmeraldaItem;
import net.ralnotra.mineralbackpacks.item.BackpackFerroItem;
import net.ralnotra.mineralbackpacks.item.BackpackGoldItem;
import net.ralnotra.mineralbackpacks.item.BackpackIroniamiteItem;
import net.ralnotra.mineralbackpacks.item.BackpackNetheriteItem;
import net.ralnotra.mineralbackpacks.item.BackpackleatherItem;
import net.ralnotra.mineralbackpacks.item.DiamanteItem;
import net.ralnotra.mineralbackpacks.item.IngotIroniamiteItem;
import net.ralnotra.mineralbackpacks.item.IroniamiteItem;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MineralBackpacksModItems {
    /**
     * Each of these fields is null until load() runs, so anything that reads them, like the tab's
     * icon and entry lambdas, must run after it.
     */
    public static class_1792 BACKPACK_CARVAO;
    public static class_1792 BACKPACK_COBRE;
    public static class_1792 BACKPACK_FERRO;
    public static class_1792 DIAMANTE;
    public static class_1792 BACKPACK_NETHERITE;
	public static class_1792 IRONIAMITE;
    public static class_1792 BACKPACK_IRONIAMITE;
    public static class_1792 BACKPACKLEATHER;
    public static class_1792 BACKPACK_GOLD;
    public static class_1792 BACKPACK_ESMERALDA;
    public static class_1792 INGOT_IRONIAMITE;
    /**
     * Each path string becomes the item's id under mineral_backpacks, so two equal paths would
     * collide and renaming one changes that item's id.
     */
    public static void load() {
	    BACKPACK_CARVAO = register("backpack_carvao", BackpackCarvaoItem::new);
	    BACKPACK_COBRE = register("backpack_cobre", BackpackCobreItem::new);
	    BACKPACK_FERRO = register("backpack_ferro", BackpackFerroItem::new);
	    DIAMANTE = register("diamante", DiamanteItem::new);
	    BACKPACK_NETHERITE = register("backpack_netherite", BackpackNetheriteItem::new);
	    IRONIAMITE = register("ironiamite", IroniamiteItem::new);
	    BACKPACK_IRONIAMITE = register("backpack_ironiamite", BackpackIroniamiteItem::new);
	    BACKPACKLEATHER = register("backpackleather", BackpackleatherItem::new);
	    BACKPACK_GOLD = register("backpack_gold", BackpackGoldItem::new);
	    BACKPACK_ESMERALDA = register("backpack_esmeralda", BackpackEsmeraldaItem::new);
        INGOT_IRONIAMITE = register("ingot_ironiamite", IngotIroniamiteItem::new);
    }

    /**
     * The constructor is passed rather than an instance, so the registration call applies it to
     * the properties it prepares. The result is cast to I, the caller's type; for example,
     * register("diamante", DiamanteItem::new) returns the DiamanteItem stored in DIAMANTE.
     */
    private static <I extends class_1792> I register(String name, Function<class_1792.class_1793, ? extends I> supplier) {
        return (I) class_1802.method_63747(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("mineral_backpacks", name)), supplier);
    }
}
