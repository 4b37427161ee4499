/*
 * Controller block of the machine. When placed it faces its placer, and on the server it records
 * the placing player as owner. Using it opens the block entity's menu on the server. It ticks
 * through SanguineCrafterBlockEntity.tick on both sides. FORMED and ACTIVE start false, and this
 * class never sets them itself.
 */
package com.briveren.neovitae.common.block;

import com.briveren.neovitae.common.blockentity.NVTiles;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/** Faces its placer; the structure lies behind. */
public class SanguineCrafterBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty FORMED = BooleanProperty.create("formed");
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public SanguineCrafterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FORMED, false).setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, FORMED, ACTIVE);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is the direction the player is looking, so its opposite turns the
        // front toward them; a player looking north places a block facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The owner is set only on the server and only when a player places the block; placement
        // by anything else leaves it unset.
        if (!level.isClientSide() && placer instanceof Player player
                && level.getBlockEntity(pos) instanceof SanguineCrafterBlockEntity crafter) {
            crafter.setOwner(player);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens from the server side only; both sides return SUCCESS, so the click is
        // consumed on the client as well.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof SanguineCrafterBlockEntity crafter) {
            player.openMenu(crafter);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SanguineCrafterBlockEntity(pos, state);
    }

    /**
     * Unlike the anchor, this ticker is returned on the client too, so tick runs in both client
     * and server levels. The type check keeps the cast valid.
     */
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return type != NVTiles.SANGUINE_CRAFTER_TYPE.get() ? null
                : (l, pos, st, be) -> SanguineCrafterBlockEntity.tick(l, pos, st, (SanguineCrafterBlockEntity) be);
    }
}
