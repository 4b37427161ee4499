// Stand-in for the host (Minecraft/NeoForge): a named render pipeline that draw calls select.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
