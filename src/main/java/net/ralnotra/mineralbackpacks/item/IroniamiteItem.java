/*
 * Plain item with no behavior beyond the base Item class.
 */
package net.ralnotra.mineralbackpacks.item;

import net.minecraft.world.item.Item;

public class IroniamiteItem extends Item {
	public IroniamiteItem(Item.Properties properties) {
		super(properties);
	}
}
