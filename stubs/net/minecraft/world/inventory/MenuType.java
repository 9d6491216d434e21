// Stand-in for the game (no registry serves it): a kind of menu, which the client builds from its
// supplier when the server opens one.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x1 = chest(1);
    public static final MenuType<ChestMenu> GENERIC_9x2 = chest(2);
    public static final MenuType<ChestMenu> GENERIC_9x3 = chest(3);
    public static final MenuType<ChestMenu> GENERIC_9x4 = chest(4);
    public static final MenuType<ChestMenu> GENERIC_9x5 = chest(5);
    public static final MenuType<ChestMenu> GENERIC_9x6 = chest(6);

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        // The required features are ignored here, while the game's MenuType keeps them as the
        // features its menus need.
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return this.constructor.create(containerId, inventory);
    }

    private static MenuType<ChestMenu> chest(int rows) {
        ChestSupplier supplier = new ChestSupplier(rows);
        supplier.type = new MenuType<>(supplier, FeatureFlags.DEFAULT_FLAGS);
        return supplier.type;
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }

    private static final class ChestSupplier implements MenuSupplier<ChestMenu> {
        private final int rows;
        private MenuType<ChestMenu> type;

        private ChestSupplier(int rows) {
            this.rows = rows;
        }

        @Override
        public ChestMenu create(int containerId, Inventory inventory) {
            return new ChestMenu(this.type, containerId, inventory, new SimpleContainer(this.rows * 9), this.rows);
        }
    }
}
