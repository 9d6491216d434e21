// Stand-in for the game's renderer (no registry serves it): the item model to draw, handed to the
// collector with the pose it is drawn at.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class ItemStackRenderState {
    @Nullable Identifier model;

    public void clear() {
        this.model = null;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (this.model != null) {
            collector.submitItem(poseStack, this.model, light, overlay, outlineColor);
        }
    }
}
