/*
 * Stores a 4-slot inventory inside the held item's own stack. When used, method_7836 returns the
 * parent's result and, only for a class_3222 user, opens a menu provider that captures the stack
 * in the used hand. The provider's createMenu makes a new class_1277, copies stacks in from the
 * "inventory_backpackleather" list in the class_9279 component, and registers a listener that
 * writes all slots back under that key. Changing the key or the count 4 on one side only would
 * leave saved items unread, and the next save would overwrite them.
 */
package net.ralnotra.mineralbackpacks.item;

import com.mojang.serialization.DataResult;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.ralnotra.mineralbackpacks.world.inventory.GuicouroMenu;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class BackpackleatherItem extends class_1792 {
	public BackpackleatherItem(class_1792.class_1793 properties) {
		// Sets method_7889 to 1 on the properties before they reach the parent constructor.
		super(properties.method_7889(1));
	}

	/**
	 * The provider keeps references to stack, entity and hand; the stack captured here is the one
	 * the listener later updates.
	 */
	private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
	    return new class_3908() {
	        @Override
	        public class_2561 method_5476() {
	            return class_2561.method_43470("Leather Backpack ");
	        }

	        @Override
	        public class_1703 createMenu(int id, class_1661 invIgnored, class_1657 player) {
	            // Writes the entity's block position into the buffer, then 0 for field_5808 and 1
	            // for any other hand, before the buffer goes to the menu.
	            class_2540 packetBuffer = new class_2540(Unpooled.buffer());
	            class_2338 pos = entity.method_24515();
	            packetBuffer.method_10807(pos);
	            packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);
	            class_1277 inventory = new class_1277(4) {
	                @Override
	                public int method_5444() {
	                    return 64;
	                }
	            };
	            class_9279 nbtComponent = stack.method_58694(class_9334.field_49628);
	            if (nbtComponent != null) {
	                class_2487 rootTag = nbtComponent.method_57461();
	                rootTag.method_10554("inventory_backpackleather").ifPresent(itemsTag -> {
	                    // Only the first min(list size, 4) entries are read: a list of 6 loads
	                    // slots 0 to 3, while a list of 2 loads slots 0 and 1. Entries that are
	                    // not compounds, or that fail to parse, leave that slot as it was created.
	                    for (int i = 0; i < Math.min(itemsTag.size(), 4); i++) {
	                        class_2520 itemTag = itemsTag.method_10534(i);
	                        if (itemTag instanceof class_2487 compound) {
	                            int slot = i;
	                            class_1799.field_24671.parse(class_2509.field_11560, compound).result().ifPresent(itemStack -> inventory.method_5447(slot, itemStack));
	                        }
	                    }
	                });
	            }
	            // The listener encodes every slot from index 0 and replaces the component with a
	            // compound whose only key is this one, so other keys stored in that component are
	            // lost.
	            inventory.method_5489(inv -> {
	                class_2499 itemsTag = new class_2499();
	                for (class_1799 itemStack : inventory) {
	                    if (!itemStack.method_7960()) {
	                        DataResult<class_2520> result = class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack);
	                        result.result().ifPresent(itemsTag::add);
	                    } else {
	                        // Empty slots are written as empty compounds, so they still occupy
	                        // their place in the list.
	                        itemsTag.add(new class_2487());
	                    }
	                }
	                class_2487 rootTag = new class_2487();
	                rootTag.method_10566("inventory_backpackleather", itemsTag);
	                stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));
	            });
	            return new GuicouroMenu(id, invIgnored, inventory, packetBuffer);
	        }
	    };
	}

	@Override
	public void method_67187(class_1799 itemstack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> componentConsumer, class_1836 flag) {
	    super.method_67187(itemstack, context, tooltipDisplay, componentConsumer, flag);
	    componentConsumer.accept(class_2561.method_43471("item.mineral_backpacks.backpackleather.description_0"));
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
	    // The parent's result is returned unchanged; the menu is opened only for a class_3222
	    // user, using the stack now in the used hand.
	    class_1269 result = super.method_7836(world, entity, hand);
	    if (entity instanceof class_3222 serverPlayer) {
	        serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
	    }
	    return result;
	}
}
