// Stand-in for the game (no registry serves it): a block's colour on maps.
package net.minecraft.world.level.material;

public enum MapColor {
    COLOR_BLACK
}
