// Stand-in for the game (no registry serves it): the sounds a block makes.
package net.minecraft.world.level.block;

public enum SoundType {
    DEEPSLATE
}
