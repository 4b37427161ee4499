/*
 * Block whose only own behaviour is to create a MasterRitualStoneBlockEntity at each position
 * where it is placed; it adds no state properties and no ticker.
 */
package com.briveren.neovitae.common.block;

import com.briveren.neovitae.common.blockentity.MasterRitualStoneBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MasterRitualStoneBlock extends Block implements EntityBlock {
    public MasterRitualStoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MasterRitualStoneBlockEntity(pos, state);
    }
}
