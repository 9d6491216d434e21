// Stand-in for the game's renderer (no registry serves it): a part of an entity model, placed in
// pixels and turned in radians.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

public class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
    }
}
