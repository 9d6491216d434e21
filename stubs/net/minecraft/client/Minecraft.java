// Stand-in for the game's client (no registry serves it): the player on this client and the item
// model resolver.
package net.minecraft.client;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    public @Nullable Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemModelResolver getItemModelResolver() {
        return this.itemModelResolver;
    }
}
