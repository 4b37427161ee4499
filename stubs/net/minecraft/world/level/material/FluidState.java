// Host stand-in: a fluid and how many ninths of a block it fills.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.neoforged.neoforge.fluids.FluidType;

public record FluidState(Fluid fluid, int amount) {
    public Fluid getType() { return fluid; }

    public FluidType getFluidType() { return fluid.getFluidType(); }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }

    public float getHeight(BlockGetter level, BlockPos pos) { return amount / 9.0F; }
}
