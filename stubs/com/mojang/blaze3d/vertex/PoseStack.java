// Host stand-in: the 3D transform stack.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
