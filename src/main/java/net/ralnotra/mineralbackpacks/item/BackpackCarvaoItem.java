/*
 * Keeps a 9-slot container's contents inside the used stack's class_9334.field_49628 component,
 * under "inventory_backpack_carvao". On the server side, method_7836 opens a provider whose
 * createMenu loads the stored list into a fresh container and then adds a listener that rewrites
 * the whole list after each change. The captured stack is the shared state: it is read once when
 * the menu is built and rewritten on every later change.
 */
package net.ralnotra.mineralbackpacks.item;

import com.mojang.serialization.DataResult;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.ralnotra.mineralbackpacks.world.inventory.BackpackCarvaoGuiMenu;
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

public class BackpackCarvaoItem extends class_1792 {
	public BackpackCarvaoItem(class_1792.class_1793 properties) {
		super(properties.method_7889(1));
	}

	private class_3908 createMenuProvider(class_1799 stack, class_1657 entity, class_1268 hand) {
		return new class_3908() {
			@Override
			public class_2561 method_5476() {
				return class_2561.method_43470("Coal Backpack");
			}

			@Override
			public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
				// The buffer holds the entity's method_24515 position, then 0 for
				// class_1268.field_5808 or 1 for the other hand, so a reader must take the two
				// values in that order.
				class_2540 packetBuffer = new class_2540(Unpooled.buffer());
				packetBuffer.method_10807(entity.method_24515());
				packetBuffer.method_52997(hand == class_1268.field_5808 ? 0 : 1);
				class_1277 inventory = new class_1277(9) {
					public int method_5444() {
						return 64;
					}
				};
				class_9279 nbtComponent = stack.method_58694(class_9334.field_49628);
				if (nbtComponent != null) {
					class_2487 rootTag = nbtComponent.method_57461();
					rootTag.method_10554("inventory_backpack_carvao").ifPresent(itemsTag -> {
						// The list index is the slot number, and Math.min caps it at 9: a 12-entry
						// list fills slots 0 to 8 and ignores three entries, while a 4-entry list
						// leaves slots 4 to 8 untouched.
						for (int i = 0; i < Math.min(itemsTag.size(), 9); i++) {
							class_2520 itemTag = itemsTag.method_10534(i);
							// Entries that are not compounds, and compounds that fail to parse,
							// are skipped, so those slots keep their starting contents.
							if (itemTag instanceof class_2487 compound) {
								int slot = i;
								class_1799.field_24671.parse(class_2509.field_11560, compound).result()
										.ifPresent(itemStack -> inventory.method_5447(slot, itemStack));
							}
						}
					});
				}
				// Write the contents back to the backpack item whenever they change
				inventory.method_5489(container -> {
					class_2499 itemsTag = new class_2499();
					for (class_1799 itemStack : inventory) {
						if (!itemStack.method_7960()) {
							DataResult<class_2520> result = class_1799.field_24671.encodeStart(class_2509.field_11560, itemStack);
							result.result().ifPresent(itemsTag::add);
						} else {
							// The empty compound keeps later entries at their slot index. Without
							// it, a stack in slot 5 after an empty slot 4 would be stored at index
							// 4 and reload one slot early.
							itemsTag.add(new class_2487());
						}
					}
					// The new root holds only this key and replaces the whole component, so other
					// keys in that component are not kept.
					class_2487 newRootTag = new class_2487();
					newRootTag.method_10566("inventory_backpack_carvao", itemsTag);
					stack.method_57379(class_9334.field_49628, class_9279.method_57456(newRootTag));
				});
				return new BackpackCarvaoGuiMenu(id, inv, inventory, packetBuffer);
			}
		};
	}

	@Override
	public void method_67187(class_1799 itemstack, class_1792.class_9635 context, class_10712 tooltipDisplay,
			Consumer<class_2561> componentConsumer, class_1836 flag) {
		super.method_67187(itemstack, context, tooltipDisplay, componentConsumer, flag);
		componentConsumer.accept(class_2561.method_43471("item.mineral_backpacks.backpack_carvao.description_0"));
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1269 actionResult = super.method_7836(world, entity, hand);
		// Only a class_3222 instance opens the menu. For any other entity, the parent's result is
		// returned with nothing added.
		if (entity instanceof class_3222 serverPlayer) {
			serverPlayer.method_17355(createMenuProvider(serverPlayer.method_5998(hand), entity, hand));
		}
		return actionResult;
	}
}
