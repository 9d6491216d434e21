package net.ralnotra.mineralbackpacks.item;

import net.minecraft.class_1792;

/**
 * Plain item with no behaviour of its own; all settings come from the registration properties.
 */
public class IroniamiteItem extends class_1792 {
	public IroniamiteItem(class_1792.class_1793 properties) {
		super(properties);
	}
}
