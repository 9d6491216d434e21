// Stand-in for the game's GUI renderer (no registry serves it): records each fill, blit and text in
// the order they are drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void fill(int x0, int y0, int x1, int y1, int color) {
        this.fills.add(new Fill(x0, y0, x1, y1, color));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        // The game scales the UVs by the texture size and draws with the pipeline; here both are
        // dropped, and text below keeps no colour.
        this.blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public void text(Component text, int x, int y, int color) {
        this.texts.add(new Text(text.getString(), x, y));
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }

    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height) {
    }

    public record Text(String text, int x, int y) {
    }
}
