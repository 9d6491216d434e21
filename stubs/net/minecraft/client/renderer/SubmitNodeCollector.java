// Stand-in for the game's renderer (no registry serves it): takes what is to be drawn this frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface SubmitNodeCollector {
    void submitItem(PoseStack poseStack, Identifier model, int light, int overlay, int outlineColor);
}
