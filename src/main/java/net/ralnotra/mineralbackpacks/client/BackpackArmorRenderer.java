/*
 * Draws a backpack on a humanoid's body when its chest slot holds one, as two item models: one on
 * the back and one for the front straps. Each model is chosen by a path built from the stack's
 * registry id. Both passes start from the body part's transform, then apply their own offset,
 * flips and scale, and submit through a render state kept in a field.
 */
package net.ralnotra.mineralbackpacks.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ralnotra.mineralbackpacks.MineralBackpacksMod;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class BackpackArmorRenderer implements ArmorRenderer {
    /**
     * Kept across calls. Each render call clears and refills it before submitting, so no model is
     * left over from an earlier call.
     */
    private final ItemStackRenderState backRenderState = new ItemStackRenderState();
    private final ItemStackRenderState frontRenderState = new ItemStackRenderState();

    @Override
    public void render(
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            ItemStack stack,
            HumanoidRenderState state,
            EquipmentSlot slot,
            int light,
            HumanoidModel<HumanoidRenderState> contextModel
    ) {
        // Only a non-empty chest-slot stack is drawn; every other slot returns at once.
        if (slot != EquipmentSlot.CHEST || stack.isEmpty()) {
            return;
        }

        // A fresh stack of the same item whose only change is the ITEM_MODEL override. For item id
        // "x:backpack_iron" the model becomes the mod-namespaced "worn/backpack_iron", because
        // only the id's path is kept.
        ItemStack wornStack = new ItemStack(stack.getItem());
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        wornStack.set(DataComponents.ITEM_MODEL, MineralBackpacksMod.id("worn/" + itemId.getPath()));

        ItemStack frontStrapStack = new ItemStack(stack.getItem());
        frontStrapStack.set(DataComponents.ITEM_MODEL, MineralBackpacksMod.id("worn_front/" + itemId.getPath()));

        // Push and pop keep these transforms local, so the front pass below starts again from the
        // caller's pose.
        poseStack.pushPose();
        // Moves into the body part's space, so the backpack follows the body's pose and rotation.
        contextModel.body.translateAndRotate(poseStack);
        poseStack.translate(0.0F, 0.38F, 0.34F);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.92F, 0.92F, 0.92F);
        this.backRenderState.clear();
        // The model is resolved with the local client player as the living context, not the entity
        // being drawn.
        Minecraft.getInstance().getItemModelResolver().updateForLiving(
                this.backRenderState,
                wornStack,
                ItemDisplayContext.FIXED,
                Minecraft.getInstance().player
        );
        this.backRenderState.submit(poseStack, submitNodeCollector, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();

        poseStack.pushPose();
        contextModel.body.translateAndRotate(poseStack);
        // A smaller, closer offset with the opposite sign on z from the back pass, and a single X
        // flip.
        poseStack.translate(0.0F, 0.24F, -0.18F);
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.86F, 0.86F, 0.86F);
        this.frontRenderState.clear();
        Minecraft.getInstance().getItemModelResolver().updateForLiving(
                this.frontRenderState,
                frontStrapStack,
                ItemDisplayContext.FIXED,
                Minecraft.getInstance().player
        );
        this.frontRenderState.submit(poseStack, submitNodeCollector, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }
}
