/*
 * A block with an AURA state and a RitualAnchorBlockEntity. Its ticker runs only on the server,
 * which reads the ritual stones and sets AURA accordingly. Clients get no ticker and simply show
 * whatever AURA the server last set.
 */
package com.briveren.neovitae.common.block;

import com.briveren.neovitae.common.blockentity.NVTiles;
import com.briveren.neovitae.common.blockentity.RitualAnchorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

public class RitualAnchorBlock extends Block implements EntityBlock {
    /**
     * The values are the AnchorAura constants, written by their lower-case names.
     */
    public static final EnumProperty<AnchorAura> AURA = EnumProperty.create("aura", AnchorAura.class);

    public RitualAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AURA);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RitualAnchorBlockEntity(pos, state);
    }

    /**
     * The type check keeps the cast in the lambda valid; any other block entity type gets no
     * ticker.
     */
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server reads the stones; clients follow the AURA state it sets.
        return level.isClientSide() || type != NVTiles.RITUAL_ANCHOR_TYPE.get() ? null
                : (l, pos, st, be) -> RitualAnchorBlockEntity.tick(l, pos, st, (RitualAnchorBlockEntity) be);
    }
}
