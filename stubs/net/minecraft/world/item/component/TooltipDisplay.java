// Stand-in for the game (no registry serves it): which tooltip parts are shown; the stand-in shows
// all of them.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
