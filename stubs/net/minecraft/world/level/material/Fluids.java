// Host stand-in: the empty fluid.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(0) {
        private final FluidType type = new FluidType(FluidType.Properties.create());

        @Override
        public FluidType getFluidType() {
            return type;
        }
    };

    private Fluids() {
    }
}
