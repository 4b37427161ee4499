// Host stand-in: a named render pipeline that draw calls select.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
