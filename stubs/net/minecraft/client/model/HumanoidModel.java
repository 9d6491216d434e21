// Stand-in for the game's renderer (no registry serves it): a humanoid's model; the mod reads its
// body.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> {
    public final ModelPart body;

    public HumanoidModel(ModelPart body) {
        this.body = body;
    }
}
