package com.briveren.neovitae.common.blockentity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BaseBlockEntity extends BlockEntity {
    public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /// For per-tick changes no client needs, such as progress or the buffer a menu syncs.
    public void setChangedNoSync() {
        super.setChanged();
    }

    /// The client's copy loads the same data the save holds.
    @Override
    public Map<String, Object> getUpdateTag() {
        return saveWithoutMetadata();
    }
}
