package com.briveren.neovitae.common.sideconfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jetbrains.annotations.Nullable;

/**
 * Helper for machines with a configurable output face: periodically pushes the block's inventory
 * (via {@link Capabilities.Item#BLOCK}) into the adjacent block on that side.
 */
public final class OutputPusher {
    /** Ticks between pushes. */
    public static final int PUSH_INTERVAL = 5;

    private static final String KEY = "outputFace";

    private OutputPusher() {}

    public static boolean shouldPush(Level level) {
        // Only game ticks that are a multiple of PUSH_INTERVAL push, so every pusher fires on the
        // same ticks: 0, 5, 10 and so on.
        return level.getGameTime() % PUSH_INTERVAL == 0L;
    }

    /**
     * Push every stack in {@code source}'s slots {@code [firstSlot, lastSlot]} into the neighbour
     * on {@code face}. No-op for a null face or a neighbour exposing no item handler.
     */
    public static void push(Level level, BlockPos pos, @Nullable Direction face,
            ResourceHandler<ItemResource> source, int firstSlot, int lastSlot) {
        if (face == null) {
            return;
        }
        // The neighbour is queried from its own side facing this block, which is the opposite of
        // the output face.
        var target = level.getCapability(Capabilities.Item.BLOCK, pos.relative(face), face.getOpposite());
        if (target == null) {
            return;
        }
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            ItemResource resource = source.getResource(slot);
            int amount = source.getAmountAsInt(slot);
            if (resource.isEmpty() || amount <= 0) {
                continue;
            }
            // Each slot has its own root transaction, so one slot failing cannot undo what earlier
            // slots already moved.
            try (var tx = Transaction.openRoot()) {
                int inserted = target.insert(resource, amount, tx);
                // Leaving the block without a commit rolls back the attempted insert.
                if (inserted <= 0) {
                    continue;
                }
                // The transaction commits only if the source gives up exactly what the target
                // accepted. Otherwise the insert and the extract are both rolled back.
                if (source.extract(slot, resource, inserted, tx) == inserted) {
                    tx.commit();
                }
            }
        }
    }

    public static void save(ValueOutput out, @Nullable Direction face) {
        out.putInt(KEY, face == null ? -1 : face.get3DDataValue());
    }

    @Nullable
    public static Direction load(ValueInput in) {
        int value = in.getIntOr(KEY, -1);
        // A missing key reads as -1. That and any index outside the six directions load as null,
        // so save(null) round-trips.
        return value < 0 || value >= Direction.values().length ? null : Direction.from3DDataValue(value);
    }
}
