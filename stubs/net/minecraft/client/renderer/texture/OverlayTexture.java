// Stand-in for the game's renderer (no registry serves it): the overlay of an undamaged model.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 0xA0000;

    private OverlayTexture() {
    }
}
