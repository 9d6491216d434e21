// Stand-in for the game (no registry serves it): text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY
}
