// Host stand-in: a fluid and its height in ninths.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidType;

public record FluidState(Fluid getType, int amount) {
    public FluidType getFluidType() { return getType.getFluidType(); }
    public boolean isEmpty() { return getType == Fluids.EMPTY; }
    public float getHeight(Level level, BlockPos pos) { return amount / 9.0F; }
}
