// Stand-in for the game (no registry serves it): how a use ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL,
    PASS
}
