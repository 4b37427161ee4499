// Host stand-in: a fluid and its height in ninths.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidType;

public record FluidState(Fluid getType, int amount) {
    public FluidType getFluidType() { return getType.getFluidType(); }
    /// A full block when the same fluid stands above, else its own height.
    public float getHeight(Level level, BlockPos pos) {
        return level.getFluidState(pos.offset(0, 1, 0)).getType() == getType ? 1 : amount / 9.0F;
    }
}
