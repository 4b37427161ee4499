/*
 * A plain block whose only state is GLOW; it adds no block entity and no ticker.
 */
package com.briveren.neovitae.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** GLOW is a mask of SpiritusType bits that the block tint blends. */
public class AthanorBlock extends Block {
    /**
     * The range 0 to 31 holds exactly five bits, so every combination of the five type flags is a
     * valid state.
     */
    public static final IntegerProperty GLOW = IntegerProperty.create("glow", 0, 31);

    public AthanorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GLOW);
    }
}
