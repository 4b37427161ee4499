// Host stand-in: forces chunks for block positions.
package net.neoforged.neoforge.common.world.chunk;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public record TicketController(Identifier id, BiConsumer<ServerLevel, TicketHelper> callback) {
    /// True when the ticket changed; forcing loads the chunk. Ticking is not modelled.
    public boolean forceChunk(ServerLevel level, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        Set<Long> chunks = level.ticketsOf(this).computeIfAbsent(owner, pos -> new HashSet<>());
        long chunk = Level.chunkKey(chunkX, chunkZ);
        boolean changed = add ? chunks.add(chunk) : chunks.remove(chunk);
        if (chunks.isEmpty()) {
            level.ticketsOf(this).remove(owner);
        }
        if (add) {
            level.loadChunk(chunkX, chunkZ);
        }
        return changed;
    }
}
