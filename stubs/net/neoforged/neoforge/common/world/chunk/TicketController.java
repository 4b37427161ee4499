// Host stand-in: forces chunks for block positions.
package net.neoforged.neoforge.common.world.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public record TicketController(Identifier id, BiConsumer<ServerLevel, TicketHelper> callback) {
    /// True when the ticket changed; forcing loads the chunk. A chunk that only non-ticking tickets
    /// hold stops ticking once no player is near, which the stand-in shows as unloaded.
    public boolean forceChunk(ServerLevel level, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        Map<Long, Boolean> chunks = level.ticketsOf(this).computeIfAbsent(owner, pos -> new HashMap<>());
        long chunk = Level.chunkKey(chunkX, chunkZ);
        boolean changed = add ? chunks.put(chunk, ticking) == null : chunks.remove(chunk) != null;
        if (chunks.isEmpty()) {
            level.ticketsOf(this).remove(owner);
        }
        if (add) {
            level.loadChunk(chunkX, chunkZ);
        }
        return changed;
    }
}
