// Host stand-in: a few vanilla blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    /**
     * A plain Block here; vanilla air is an AirBlock.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());

    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected int getSignal(BlockState state, Level level, BlockPos pos, Direction direction) { return 15; }
    };
}
