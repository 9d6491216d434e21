/*
 * Client setup. It binds the three custom menu types (7, 9 and 15 rows) to BackpackScreen and
 * registers one BackpackArmorRenderer for nine backpack items. Menus of 1 to 6 rows use the game's
 * chest menu types, which are not bound here.
 */
package net.ralnotra.mineralbackpacks.client;

import net.ralnotra.mineralbackpacks.MineralBackpacksMod;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.level.ItemLike;

public final class MineralBackpacksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(MineralBackpacksMod.BACKPACK_7_ROWS, BackpackScreen::new);
        MenuScreens.register(MineralBackpacksMod.BACKPACK_9_ROWS, BackpackScreen::new);
        MenuScreens.register(MineralBackpacksMod.BACKPACK_15_ROWS, BackpackScreen::new);
        // A single renderer instance is shared by all nine items, so its two reused render states
        // serve every backpack drawn.
        ArmorRenderer.register(
                new BackpackArmorRenderer(),
                new ItemLike[]{
                        MineralBackpacksMod.BACKPACK_LEATHER,
                        MineralBackpacksMod.BACKPACK_COAL,
                        MineralBackpacksMod.BACKPACK_COPPER,
                        MineralBackpacksMod.BACKPACK_IRON,
                        MineralBackpacksMod.BACKPACK_GOLD,
                        MineralBackpacksMod.BACKPACK_DIAMOND,
                        MineralBackpacksMod.BACKPACK_EMERALD,
                        MineralBackpacksMod.BACKPACK_NETHERITE,
                        MineralBackpacksMod.BACKPACK_IRONIAMITE
                }
        );
    }
}
