package com.briveren.neovitae;

import com.briveren.neovitae.common.block.NVBlocks;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.example.NeoVitaeExample;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A started game with a sanguine crafter that the player placed beside a 3x3x2 casing shell. */
public final class CrafterRig {
    public final NeoVitaeExample.Game game = NeoVitaeExample.start();
    public final ServerLevel level = game.server().overworld();
    public final ServerPlayer player = game.player();
    public final BlockPos center = new BlockPos(8, 64, 8);
    /// The player looks north, so the controller stands south of the center and faces the player.
    public final BlockPos controller = center.relative(Direction.SOUTH);
    public final SanguineCrafterBlockEntity tile;

    /// The first `hellforged` casings are hellforged, the next `swift` swift; one tick forms it.
    public CrafterRig(int hellforged, int swift) {
        player.setYRot(180);
        tile = build(center, hellforged, swift);
        tick(1);
    }

    /// A shell around `center` and the controller the player places south of it.
    public SanguineCrafterBlockEntity build(BlockPos center, int hellforged, int swift) {
        BlockPos controller = center.relative(Direction.SOUTH);
        int n = 0;
        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    if (!pos.equals(center) && !pos.equals(controller)) {
                        level.setBlock(pos, casing(n++ < hellforged ? NVBlocks.HELLFORGED_SANGUINE_CASING
                                : n <= hellforged + swift ? NVBlocks.SWIFT_SANGUINE_CASING : NVBlocks.SANGUINE_CASING), Block.UPDATE_ALL);
                    }
                }
            }
        }
        ItemStack stack = new ItemStack(NVBlocks.SANGUINE_CRAFTER.item().get());
        ((BlockItem) stack.getItem()).place(new BlockPlaceContext(level, player, stack, controller));
        return (SanguineCrafterBlockEntity) level.getBlockEntity(controller);
    }

    public static BlockState casing(NVBlocks.BlockEntry<?> entry) {
        return entry.block().get().defaultBlockState();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.server().tickServer();
            game.client().tick();
        }
    }
}
