// Stand-in for the game (no registry serves it): where an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
