// Host stand-in: the empty fluid.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create());

    /**
     * Vanilla defines water and lava here too.
     */
    public static final Fluid EMPTY = new Fluid(0) {
        @Override
        public FluidType getFluidType() { return EMPTY_TYPE; }
    };
}
