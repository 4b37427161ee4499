// Host stand-in: a source fluid made from suppliers.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/// Only sources are modelled.
public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> type;

    protected BaseFlowingFluid(Properties properties) {
        super(8);
        type = properties.type;
    }

    @Override
    public FluidType getFluidType() { return type.get(); }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> type;

        public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) { this.type = type; }

        /// The liquid block names its fluid; no link back is needed.
        public Properties block(Supplier<? extends LiquidBlock> block) { return this; }
    }
}
