// Stand-in for the game (no registry serves it): the hand that uses an item.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
