// Stand-in for the host (Minecraft/NeoForge): the 3D transform stack handed to overlay renderers.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
