// Stand-in for the game's renderer (no registry serves it): picks the item model of a stack, the
// model id in its ITEM_MODEL component, where assets/<namespace>/items/<path>.json defines it.
package net.minecraft.client.renderer.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemModelResolver {
    private static final Identifier MISSING_MODEL = Identifier.withDefaultNamespace("missing");

    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, @Nullable Player entity) {
        state.clear();
        Identifier model = stack.get(DataComponents.ITEM_MODEL);
        if (model == null) {
            return;
        }
        String definition = "assets/" + model.namespace() + "/items/" + model.getPath() + ".json";
        state.model = ItemModelResolver.class.getClassLoader().getResource(definition) != null ? model : MISSING_MODEL;
    }
}
