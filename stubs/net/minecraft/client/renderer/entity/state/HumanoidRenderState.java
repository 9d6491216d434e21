// Stand-in for the game's renderer (no registry serves it): what a humanoid is drawn from.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState {
    public int outlineColor;
}
