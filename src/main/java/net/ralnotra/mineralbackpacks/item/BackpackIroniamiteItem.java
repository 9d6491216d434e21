/*
 * Gives a held item a 107-slot inventory whose contents live inside the held stack. On use,
 * method_7836 keeps the parent's result and, only when the user is a class_3222, opens a menu
 * provider tied to the stack in the used hand. Each createMenu call builds a fresh class_1277,
 * fills it from the list stored under "inventory_backpack_ironiamite" in the stack's class_9279
 * component, and registers a listener that writes every slot back under the same key. The read and
 * write paths must agree on that key and on 107, or saved stacks are not loaded and the next write
 * replaces them.
 */
package net.ralnotra.mineralbackpacks.item;

import com.mojang.serialization.DataResult;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.ralnotra.mineralbackpacks.world.inventory.GuiIroniamiteMenu;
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

public class BackpackIroniamiteItem extends class_1792 {
	public BackpackIroniamiteItem(class_1792.class_1793 properties) {
		// Calls method_7889 with 1 on the properties before the parent constructor receives them.
		super(properties.method_7889(1));
	}

	/**
	 * Captures stack, entity and hand, so the returned menu reads from and writes to that exact
	 * stack object; nothing but the stack's component carries contents from one opening to the
	 * next.
	 */
	private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
	    return new class_3908() {
	        @Override
	        public class_2561 method_5476() {
	            return class_2561.method_43470("Ironiamite Backpack");
	        }

	        @Override
	        public class_1703 createMenu(int id, class_1661 invIgnored, class_1657 player) {
	            // The buffer carries the entity's block position, then 0 when hand equals
	            // field_5808 and 1 otherwise, in that order, into the menu constructor.
	            class_2540 packetBuffer = new class_2540(Unpooled.buffer());
	            class_2338 pos = entity.method_24515();
	            packetBuffer.method_10807(pos);
	            packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);
	            class_1277 inventory = new class_1277(107) {
	                @Override
	                public int method_5444() {
	                    return 64;
	                }
	            };
	            class_9279 nbtComponent = stack.method_58694(class_9334.field_49628);
	            if (nbtComponent != null) {
	                class_2487 rootTag = nbtComponent.method_57461();
	                rootTag.method_10554("inventory_backpack_ironiamite").ifPresent(itemsTag -> {
	                    // Reading stops at the smaller of the list size and 107: a list of 120
	                    // entries fills slots 0 to 106 and drops the rest, and a list of 10 fills
	                    // slots 0 to 9. Entries that are not compounds, or whose parse gives no
	                    // result, leave their slot as built.
	                    for (int i = 0; i < Math.min(itemsTag.size(), 107); i++) {
	                        class_2520 itemTag = itemsTag.method_10534(i);
	                        if (itemTag instanceof class_2487 compound) {
	                            int slot = i;
	                            class_1799.field_24671.parse(class_2509.field_11560, compound).result().ifPresent(itemStack -> inventory.method_5447(slot, itemStack));
	                        }
	                    }
	                });
	            }
	            // The listener rebuilds the whole list from slot 0 upward and replaces the
	            // component with a new compound holding only this key, so any other keys in that
	            // component are not kept.
	            inventory.method_5489(inv -> {
	                class_2499 itemsTag = new class_2499();
	                for (class_1799 itemStack : inventory) {
	                    if (!itemStack.method_7960()) {
	                        DataResult<class_2520> result = class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack);
	                        result.result().ifPresent(itemsTag::add);
	                    } else {
	                        // An empty slot still takes a list position, as an empty compound,
	                        // rather than being skipped.
	                        itemsTag.add(new class_2487());
	                    }
	                }
	                class_2487 rootTag = new class_2487();
	                rootTag.method_10566("inventory_backpack_ironiamite", itemsTag);
	                stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));
	            });
	            return new GuiIroniamiteMenu(id, invIgnored, inventory, packetBuffer);
	        }
	    };
	}

	@Override
	public void method_67187(class_1799 itemstack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> componentConsumer, class_1836 flag) {
	    super.method_67187(itemstack, context, tooltipDisplay, componentConsumer, flag);
	    componentConsumer.accept(class_2561.method_43471("item.mineral_backpacks.backpack_ironiamite.description_0"));
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
	    // The parent's result is returned unchanged whether or not a menu opens; the menu opens
	    // only on the class_3222 branch and uses the stack currently in the given hand.
	    class_1269 result = super.method_7836(world, entity, hand);
	    if (entity instanceof class_3222 serverPlayer) {
	        serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
	    }
	    return result;
	}
}
