// Host stand-in: light level to a 0..1 brightness for a dimension.
package net.minecraft.client.renderer;

import net.minecraft.world.level.dimension.DimensionType;

public final class Lightmap {
    /// Light falls off steeply below full (level 15 gives 1, level 7 about 0.27); ambient light lifts the floor.
    public static float getBrightness(DimensionType type, int lightLevel) {
        float f = lightLevel / 15.0F;
        float curve = f / (4.0F - 3.0F * f);
        return type.ambientLight() + (1.0F - type.ambientLight()) * curve;
    }
}
