// Host stand-in: a server level with saved data, chunk tickets, recorded particles and a save.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.common.world.chunk.TicketHelper;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    /// Chunk keys forced per controller id and owner position.
    private final Map<Identifier, Map<BlockPos, Set<Long>>> tickets = new LinkedHashMap<>();
    private final List<SentParticles> sentParticles = new ArrayList<>();

    /// Stand-in: a sendParticles call.
    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count,
                                double xDist, double yDist, double zDist, double speed) {
    }

    /// Stand-in: what of a level survives a restart.
    public record Save(long gameTime, Map<BlockPos, BlockState> states, Map<BlockPos, Map<String, Object>> blockEntities,
                       Map<Identifier, Object> data, Map<Identifier, Map<BlockPos, Set<Long>>> tickets) {
    }

    /// Stand-in: a level, empty or restored from a save. Block entities are loaded before they
    /// join the level; tickets of controllers nobody registered are dropped.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, @Nullable Save save) {
        super(dimension, false);
        this.server = server;
        dataStorage = new DimensionDataStorage(save == null ? Map.of() : save.data());
        if (save != null) {
            gameTime = save.gameTime();
            states.putAll(save.states());
            save.blockEntities().forEach((pos, tag) -> {
                BlockState state = getBlockState(pos);
                BlockEntity be = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
                if (be != null) {
                    be.loadWithComponents(new ValueInput(tag));
                    setBlockEntity(be);
                }
            });
            copy(save.tickets()).forEach((id, byOwner) -> {
                if (RegisterTicketControllersEvent.get(id) != null) {
                    tickets.put(id, byOwner);
                }
            });
        }
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        ClientLink link = server.getClientLink();
        if (link != null) {
            link.blockChanged(this, pos);
        }
    }

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count, xDist, yDist, zDist, speed));
    }

    /// Stand-in: the particles sent so far (live).
    public List<SentParticles> sentParticles() { return sentParticles; }

    /// Stand-in: the live tickets of one controller, by owner position.
    public Map<BlockPos, Set<Long>> ticketsOf(Identifier controller) {
        return tickets.computeIfAbsent(controller, id -> new LinkedHashMap<>());
    }

    /// Every chunk some ticket forces, as Level.chunkKey values.
    public Set<Long> getForcedChunks() {
        Set<Long> forced = new HashSet<>();
        tickets.values().forEach(byOwner -> byOwner.values().forEach(forced::addAll));
        return forced;
    }

    @Override
    protected boolean isForced(long chunkKey) { return getForcedChunks().contains(chunkKey); }

    /// Stand-in: runs each controller's validation callback over the tickets restored from the
    /// save; the server calls it once all its levels exist.
    public void validateTickets() {
        for (Identifier id : List.copyOf(tickets.keySet())) {
            TicketController controller = RegisterTicketControllersEvent.get(id);
            if (controller != null && controller.callback() != null) {
                controller.callback().validateTickets(this, new TicketHelper(ticketsOf(id)));
            }
        }
    }

    /// Stand-in: a copy of this level's state as a restart would find it.
    public Save save() {
        Map<BlockPos, Map<String, Object>> bes = new LinkedHashMap<>();
        blockEntities.forEach((pos, be) -> bes.put(pos, be.saveWithoutMetadata()));
        return new Save(gameTime, new HashMap<>(states), bes, dataStorage.save(), copy(tickets));
    }

    private static Map<Identifier, Map<BlockPos, Set<Long>>> copy(Map<Identifier, Map<BlockPos, Set<Long>>> tickets) {
        Map<Identifier, Map<BlockPos, Set<Long>>> out = new LinkedHashMap<>();
        tickets.forEach((id, byOwner) -> {
            Map<BlockPos, Set<Long>> owners = new LinkedHashMap<>();
            byOwner.forEach((pos, chunks) -> owners.put(pos, new HashSet<>(chunks)));
            out.put(id, owners);
        });
        return out;
    }
}
