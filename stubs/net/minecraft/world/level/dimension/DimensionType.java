// Host stand-in: the light settings of a dimension.
package net.minecraft.world.level.dimension;

public record DimensionType(float ambientLight) {
}
