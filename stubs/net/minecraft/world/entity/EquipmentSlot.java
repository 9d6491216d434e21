// Stand-in for the game (no registry serves it): where an entity holds or wears an item.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    CHEST,
    HEAD
}
