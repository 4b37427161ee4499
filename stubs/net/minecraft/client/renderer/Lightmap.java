// Host stand-in: light level to a 0..1 brightness for a dimension.
package net.minecraft.client.renderer;

import net.minecraft.world.level.dimension.DimensionType;

public final class Lightmap {
    /// Steep below full light (15 gives 1, 7 about 0.18); ambient light lifts the floor.
    public static float getBrightness(DimensionType type, int lightLevel) {
        float f = lightLevel / 15.0F, a = type.ambientLight();
        return a + (1.0F - a) * f / (4.0F - 3.0F * f);
    }
}
