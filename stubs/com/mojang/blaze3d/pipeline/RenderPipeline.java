// Host stand-in: a render pipeline.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
