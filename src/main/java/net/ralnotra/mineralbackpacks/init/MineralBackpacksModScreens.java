/*
 * Client-only binding of each backpack menu type to the screen that draws it. clientLoad() hands
 * nine pairs to the game's screen registration call, each pairing a menu constant from
 * MineralBackpacksModMenus with a screen constructor. When a menu of one of those types opens on
 * the client, the matching screen is built from it.
 */
package net.ralnotra.mineralbackpacks.init;

import net.ralnotra.mineralbackpacks.client.gui.BackpackCarvaoGuiScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiCobreScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiDiamateScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiEsmeraldaScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiFerroScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiGoldScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiIroniamiteScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuiNetheriteScreen;
import net.ralnotra.mineralbackpacks.client.gui.GuicouroScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class MineralBackpacksModScreens {
	/**
	 * Each menu constant is read when this runs, so it must already hold its value.
	 * MineralBackpacksModClient calls this before MineralBackpacksModMenus.clientLoad(), so those
	 * constants have to be set earlier.
	 */
	public static void clientLoad() {
		class_3929.method_17542(MineralBackpacksModMenus.BACKPACK_CARVAO_GUI, BackpackCarvaoGuiScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_COBRE, GuiCobreScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_FERRO, GuiFerroScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_DIAMATE, GuiDiamateScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_NETHERITE, GuiNetheriteScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_IRONIAMITE, GuiIroniamiteScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUICOURO, GuicouroScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_GOLD, GuiGoldScreen::new);
		class_3929.method_17542(MineralBackpacksModMenus.GUI_ESMERALDA, GuiEsmeraldaScreen::new);
	}

	/**
	 * A single callback taking an element type code, an element name and a state object for that
	 * element.
	 */
	public interface FabricScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
