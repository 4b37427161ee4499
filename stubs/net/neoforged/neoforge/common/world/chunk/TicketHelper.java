// Host stand-in: a validation callback's view of one controller's reloaded tickets.
package net.neoforged.neoforge.common.world.chunk;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;

public final class TicketHelper {
    private final Map<BlockPos, Set<Long>> tickets;

    public TicketHelper(Map<BlockPos, Set<Long>> tickets) { this.tickets = tickets; }

    /// A live read-only view: chunk keys by owner position.
    public Map<BlockPos, Set<Long>> getBlockTickets() { return Collections.unmodifiableMap(tickets); }

    public void removeAllTickets(BlockPos owner) { tickets.remove(owner); }
}
