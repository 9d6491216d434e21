// Stand-in for the game (no registry serves it): the type of a value that an item stack carries.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
