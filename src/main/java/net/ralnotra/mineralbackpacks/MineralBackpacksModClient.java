/*
 * Client entry point: when the client starts, it binds the backpack screens through
 * MineralBackpacksModScreens, then runs MineralBackpacksModMenus' client setup.
 */
package net.ralnotra.mineralbackpacks;

import net.ralnotra.mineralbackpacks.init.MineralBackpacksModMenus;
import net.ralnotra.mineralbackpacks.init.MineralBackpacksModScreens;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MineralBackpacksModClient implements ClientModInitializer {
	public void onInitializeClient() {
		MineralBackpacksModScreens.clientLoad();
		MineralBackpacksModMenus.clientLoad();
	}
}
