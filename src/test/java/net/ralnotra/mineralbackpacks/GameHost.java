package net.ralnotra.mineralbackpacks;

import net.fabricmc.loader.ModLoader;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Starts the mod once per test run, as the loader does, and plays a server player.
 */
final class GameHost {
    static final Level SERVER = new Level(false);
    private static boolean mainStarted;
    private static boolean clientStarted;

    private GameHost() {
    }

    static synchronized void startMain() throws Exception {
        if (!mainStarted) {
            ModLoader.runMain();
            mainStarted = true;
        }
    }

    static synchronized void startClient() throws Exception {
        startMain();
        if (!clientStarted) {
            ModLoader.runClient();
            clientStarted = true;
        }
    }

    /**
     * A server player holding a new stack of the item in the main hand, with the menu of that
     * stack open.
     */
    static ServerPlayer openWith(Item backpack) {
        ServerPlayer player = new ServerPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(backpack));
        backpack.use(SERVER, player, InteractionHand.MAIN_HAND);
        return player;
    }
}
