// Host stand-in: a fluid.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidState defaultState;

    /// In ninths of a block: a source holds 8.
    protected Fluid(int amount) { defaultState = new FluidState(this, amount); }
    public final FluidState defaultFluidState() { return defaultState; }
    public abstract FluidType getFluidType();
}
