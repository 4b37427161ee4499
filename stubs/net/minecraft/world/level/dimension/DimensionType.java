// Host stand-in: a dimension's light.
package net.minecraft.world.level.dimension;

public record DimensionType(float ambientLight) {
}
