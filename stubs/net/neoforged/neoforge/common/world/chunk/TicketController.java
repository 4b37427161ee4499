// Host stand-in: forces chunks on behalf of block positions; tickets are saved with the level.
package net.neoforged.neoforge.common.world.chunk;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record TicketController(Identifier id, @Nullable LoadingValidationCallback callback) {
    /// Adds or removes one ticket; true when that changed anything. Forcing loads the chunk. The
    /// ticking flag is not modelled.
    public boolean forceChunk(ServerLevel level, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        if (RegisterTicketControllersEvent.get(id) != this) {
            throw new IllegalStateException("Ticket controller " + id + " was not registered");
        }
        Map<BlockPos, Set<Long>> byOwner = level.ticketsOf(id);
        long chunk = Level.chunkKey(chunkX, chunkZ);
        if (add) {
            level.loadChunk(chunkX, chunkZ);
            return byOwner.computeIfAbsent(owner, pos -> new HashSet<>()).add(chunk);
        }
        Set<Long> chunks = byOwner.get(owner);
        if (chunks == null || !chunks.remove(chunk)) {
            return false;
        }
        if (chunks.isEmpty()) {
            byOwner.remove(owner);
        }
        return true;
    }
}
