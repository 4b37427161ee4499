// Stand-in for the host (Minecraft/NeoForge): the light settings of a dimension.
package net.minecraft.world.level.dimension;

public record DimensionType(float ambientLight) {
}
