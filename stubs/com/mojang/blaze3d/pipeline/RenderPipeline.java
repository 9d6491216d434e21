// Stand-in for the game's renderer (no registry serves it): names how a draw is rendered.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
