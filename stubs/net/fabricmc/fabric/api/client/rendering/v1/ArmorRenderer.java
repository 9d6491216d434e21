// Stand-in for Fabric API (no registry serves it): custom armor renderers, kept per item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public interface ArmorRenderer {
    static void register(ArmorRenderer renderer, ItemLike... items) {
        for (ItemLike item : items) {
            if (Renderers.BY_ITEM.putIfAbsent(item.asItem(), renderer) != null) {
                throw new IllegalArgumentException("Custom armor renderer already exists for " + item);
            }
        }
    }

    static @Nullable ArmorRenderer get(ItemLike item) {
        return Renderers.BY_ITEM.get(item.asItem());
    }

    void render(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, ItemStack stack, HumanoidRenderState state,
            EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel);
}

final class Renderers {
    static final Map<Item, ArmorRenderer> BY_ITEM = new HashMap<>();
}
