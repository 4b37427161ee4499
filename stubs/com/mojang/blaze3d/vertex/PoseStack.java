// Host stand-in: the 3D transform stack handed to overlay renderers.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
