// Stand-in for the game (no registry serves it): text shown to a player.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /**
     * The text as a player reads it, in the language files' words.
     */
    String getString();
}
