// Host stand-in: a source fluid built from suppliers of its type and forms.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/// Only source fluids are modelled; flowing ones never stand in the world here.
public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected BaseFlowingFluid(Properties properties) {
        super(8);
        this.properties = properties;
    }

    @Override
    public FluidType getFluidType() { return properties.type.get(); }

    @Override
    public Fluid getSource() { return properties.still.get(); }

    @Override
    public Fluid getFlowing() { return properties.flowing.get(); }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> type;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;

        public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still,
                          Supplier<? extends Fluid> flowing) {
            this.type = type;
            this.still = still;
            this.flowing = flowing;
        }

        /// A liquid block names its fluid, so the fluid needs no link back to it here.
        public Properties block(Supplier<? extends LiquidBlock> block) { return this; }
    }
}
