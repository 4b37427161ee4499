// Host stand-in: reloaded tickets, for validation.
package net.neoforged.neoforge.common.world.chunk;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;

/// The level's live tickets of the controller: chunk keys by owner position.
public record TicketHelper(Map<BlockPos, Set<Long>> getBlockTickets) {
    public void removeAllTickets(BlockPos owner) { getBlockTickets.remove(owner); }
}
