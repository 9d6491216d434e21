// Stand-in for the game (no registry serves it): the experimental features a thing needs; the
// stand-in has none.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
