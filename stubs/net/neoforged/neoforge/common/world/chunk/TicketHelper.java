// Host stand-in: reloaded tickets, for validation.
package net.neoforged.neoforge.common.world.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;

/// The level's live tickets of the controller: chunk keys and ticking flags by owner position.
public record TicketHelper(Map<BlockPos, Map<Long, Boolean>> getBlockTickets) {
    public void removeAllTickets(BlockPos owner) { getBlockTickets.remove(owner); }
}
