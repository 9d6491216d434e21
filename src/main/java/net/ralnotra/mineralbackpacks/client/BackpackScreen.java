/*
 * Draws the backpack menu's background from pieces of the game's 54-slot chest texture. It draws a
 * 17-pixel header, one 18-pixel strip for each visible row, and then a flat-coloured player
 * inventory panel with slot frames. The width follows the menu's column count. All layout numbers
 * (size, label positions, rows, columns) come from BackpackMenu, so the drawn slots line up with
 * the menu's slots.
 */
package net.ralnotra.mineralbackpacks.client;

import net.ralnotra.mineralbackpacks.menu.BackpackMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, menu.getImageWidth(), menu.getImageHeight());
        this.titleLabelX = menu.getBackpackX();
        this.inventoryLabelX = menu.getPlayerInventoryX();
        // Puts the "Inventory" label 11 pixels above the first player slot row.
        this.inventoryLabelY = menu.getPlayerInventoryY() - 11;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
        this.drawVanillaContainerBackground(guiGraphics);
    }

    private void drawVanillaContainerBackground(GuiGraphicsExtractor guiGraphics) {
        // The header uses the texture's top 17 pixels (source y 0).
        this.drawTiledContainerRow(guiGraphics, this.topPos, 0.0F, 17);

        for (int row = 0; row < this.menu.getVisibleRows(); row++) {
            // Row r is drawn at topPos + 17 + 18r and always copies the texture's first slot row,
            // at source y 17.
            this.drawTiledContainerRow(guiGraphics, this.topPos + 17 + row * 18, 17.0F, 18);
        }

        // The player panel starts right under the last row. With 9 rows that is topPos + 17 + 162
        // = topPos + 179.
        int inventoryY = this.topPos + this.menu.getVisibleRows() * 18 + 17;
        this.drawInventoryBackground(guiGraphics, inventoryY);
    }

    private void drawInventoryBackground(GuiGraphicsExtractor guiGraphics, int y) {
        int slotX = this.leftPos + this.menu.getPlayerInventoryX();

        // The panel is 97 pixels tall. The 3×9 main grid sits 14 below its top and the hotbar 72
        // below, which is 14 + 3·18 plus a 4-pixel gap.
        this.drawPanelBackground(guiGraphics, this.leftPos, y, this.leftPos + this.imageWidth, y + 97);
        this.drawSlotGrid(guiGraphics, slotX, y + 14, 9, 3);
        this.drawSlotGrid(guiGraphics, slotX, y + 72, 9, 1);
    }

    private void drawPanelBackground(GuiGraphicsExtractor guiGraphics, int left, int top, int right, int bottom) {
        // Grey interior, then white top and left edges and dark bottom and right edges for a
        // bevel. The white fills stop one pixel short, so the corners take the dark colour.
        guiGraphics.fill(left + 1, top + 1, right - 1, bottom - 1, 0xFFC6C6C6);
        guiGraphics.fill(left, top, right - 1, top + 1, 0xFFFFFFFF);
        guiGraphics.fill(left, top, left + 1, bottom - 1, 0xFFFFFFFF);
        guiGraphics.fill(right - 1, top + 1, right, bottom, 0xFF555555);
        guiGraphics.fill(left + 1, bottom - 1, right, bottom, 0xFF555555);
    }

    private void drawSlotGrid(GuiGraphicsExtractor guiGraphics, int x, int y, int columns, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // Each slot is the 18×18 frame at (8, 140) in the chest texture.
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, x + column * 18, y + row * 18, 8.0F, 140.0F, 18, 18, 256, 256);
            }
        }
    }

    private void drawTiledContainerRow(GuiGraphicsExtractor guiGraphics, int y, float sourceY, int height) {
        // Builds the row from an 8-pixel left edge, one 18-pixel column strip per menu column, and
        // a 6-pixel right edge taken from u = 170. The width is 8 + 18c + 6, so 9 columns give
        // 176.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, this.leftPos, y, 0.0F, sourceY, 8, height, 256, 256);

        int x = this.leftPos + 8;
        for (int column = 0; column < this.menu.getColumns(); column++) {
            // Every column reuses the strip at u = 8, so any column count tiles the same way.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, x + column * 18, y, 8.0F, sourceY, 18, height, 256, 256);
        }

        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, x + this.menu.getColumns() * 18, y, 170.0F, sourceY, 6, height, 256, 256);
    }
}
