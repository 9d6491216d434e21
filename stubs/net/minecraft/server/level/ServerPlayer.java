// Stand-in for the game (no registry serves it): the server's player, which opens menus.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    private int containerCounter;
    /**
     * The title that opening a menu sends to the client, with the menu's id and type.
     */
    public @Nullable Component openMenuTitle;

    public OptionalInt openMenu(MenuProvider provider) {
        if (this.containerMenu != null) {
            this.closeContainer();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(this.containerCounter, this.getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.containerMenu = menu;
        this.openMenuTitle = provider.getDisplayName();
        return OptionalInt.of(this.containerCounter);
    }

    public void closeContainer() {
        this.containerMenu.removed(this);
        this.containerMenu = null;
        this.openMenuTitle = null;
    }
}
