/*
 * Defines the mod's creative inventory tab. The key is built once from the mineral_backpacks
 * namespace and the path mineral_backpacks_aba. load() registers a tab under that key through
 * Fabric's FabricItemGroup builder, with a translatable title, a backpack icon and a fixed list of
 * entries.
 */
package net.ralnotra.mineralbackpacks.init;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MineralBackpacksModTabs {
	public static class_5321<class_1761> TAB_MINERAL_BACKPACKS_ABA = class_5321.method_29179(class_7924.field_44688,
			class_2960.method_60655("mineral_backpacks", "mineral_backpacks_aba"));
	/**
	 * The icon and entry lambdas read MineralBackpacksModItems fields when they are invoked, not
	 * here, so the items must be loaded before the tab is first built. Each icon call makes a new
	 * single stack of BACKPACK_IRONIAMITE.
	 */
	public static void load() {
		class_2378.method_39197(class_7923.field_44687, TAB_MINERAL_BACKPACKS_ABA,
				FabricItemGroup.builder().method_47321(class_2561.method_43471("item_group.mineral_backpacks.mineral_backpacks_aba"))
						.method_47320(() -> new class_1799(MineralBackpacksModItems.BACKPACK_IRONIAMITE)).method_47317((parameters, tabData) -> {
							// Entries appear in this order. Ten of the eleven registered items are
							// listed; INGOT_IRONIAMITE is not.
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_CARVAO);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_COBRE);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_FERRO);
							tabData.method_45421(MineralBackpacksModItems.DIAMANTE);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_NETHERITE);
							tabData.method_45421(MineralBackpacksModItems.IRONIAMITE);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_IRONIAMITE);
							tabData.method_45421(MineralBackpacksModItems.BACKPACKLEATHER);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_GOLD);
							tabData.method_45421(MineralBackpacksModItems.BACKPACK_ESMERALDA);
						}).method_47324());
	}
}
