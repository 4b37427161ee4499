// Host stand-in: a server level with saved data and tickets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.common.world.chunk.TicketHelper;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    /// Chunk keys forced per controller and owner position, each with its ticking flag.
    private final Map<TicketController, Map<BlockPos, Map<Long, Boolean>>> tickets = new HashMap<>();
    private final List<SentParticles> sentParticles = new ArrayList<>();

    /// Stand-in: a sendParticles call.
    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }

    /// Stand-in: an overworld, new or loaded from what a stopped one saves.
    public ServerLevel(MinecraftServer server, ServerLevel saved) {
        super(OVERWORLD, false);
        this.server = server;
        dataStorage = new DimensionDataStorage(saved == null ? Map.of() : saved.dataStorage.save());
        if (saved != null) {
            gameTime = saved.gameTime;
            states.putAll(saved.states);
            saved.blockEntities.forEach((pos, old) -> {
                BlockEntity be = ((EntityBlock) old.getBlockState().getBlock()).newBlockEntity(pos, old.getBlockState());
                be.loadWithComponents(new ValueInput(old.saveWithoutMetadata()));
                setBlockEntity(be);
            });
            saved.tickets.forEach((controller, byOwner) -> byOwner.forEach((pos, chunks) -> ticketsOf(controller).put(pos, new HashMap<>(chunks))));
        }
    }

    @Override
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (server.getClientLink() != null) {
            server.getClientLink().blockChanged(this, pos);
        }
    }

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count));
    }

    /// Stand-in: the particles sent so far (live).
    public List<SentParticles> sentParticles() { return sentParticles; }

    /// Stand-in: a controller's live tickets.
    public Map<BlockPos, Map<Long, Boolean>> ticketsOf(TicketController controller) { return tickets.computeIfAbsent(controller, c -> new HashMap<>()); }

    /// Every chunk some ticket forces, as Level.chunkKey values.
    public Set<Long> getForcedChunks() {
        Set<Long> forced = new HashSet<>();
        tickets.values().forEach(byOwner -> byOwner.values().forEach(chunks -> forced.addAll(chunks.keySet())));
        return forced;
    }

    /// Only a ticking ticket keeps a chunk ticking with no player near.
    @Override
    protected boolean isForced(long chunkKey) {
        return tickets.values().stream().flatMap(byOwner -> byOwner.values().stream())
                .anyMatch(chunks -> chunks.getOrDefault(chunkKey, false));
    }

    /// Stand-in: runs the validation callbacks on reloaded tickets.
    public void validateTickets() {
        new HashMap<>(tickets).forEach((controller, byOwner) -> {
            if (controller.callback() != null) {
                controller.callback().accept(this, new TicketHelper(byOwner));
            }
        });
    }
}
