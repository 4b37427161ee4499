/*
 * Keeps the chunks around a running crafter force-loaded through a NeoForge ticket controller,
 * recording each anchor in SanguineCrafterAnchorData so it outlives restarts. The crafter calls
 * update with its running state and gets back why loading is or is not active; release drops its
 * anchor. FORCED holds, in memory, the keys whose tickets this class has placed, so force adds
 * tickets once; it is cleared on server stop and refilled by validate and by logins. Login and
 * logout listeners re-force or unforce a player's anchors according to the server config.
 */
package com.briveren.neovitae.common.world;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.common.world.SanguineCrafterAnchorData.Anchor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.common.world.chunk.TicketHelper;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public final class SanguineCrafterChunkLoader {

    /**
     * validate is run with the tickets this controller had saved, deciding which to keep.
     */
    private static final TicketController CONTROLLER =
            new TicketController(NeoVitae.rl("sanguine_crafter"), SanguineCrafterChunkLoader::validate);

    /**
     * Static and shared by every level; keys carry the dimension, so positions in different
     * dimensions never collide.
     */
    private static final Set<GlobalPos> FORCED = new HashSet<>();

    private SanguineCrafterChunkLoader() {
    }

    /**
     * Must be given the mod bus so the controller is registered during
     * RegisterTicketControllersEvent; the player and server listeners go on the game bus.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(RegisterTicketControllersEvent.class, event -> event.register(CONTROLLER));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class,
                event -> onLogin(event.getEntity().getUUID(), event.getEntity().level().getServer()));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class,
                event -> onLogout(event.getEntity().getUUID(), event.getEntity().level().getServer()));
        // The static set would otherwise carry keys into the next server started in the same
        // process.
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> FORCED.clear());
    }

    private static SanguineCrafterAnchorData data(MinecraftServer server) {
        // Always the overworld's storage, whatever dimension the crafter is in.
        return server.overworld().getDataStorage().computeIfAbsent(SanguineCrafterAnchorData.TYPE);
    }

    private static boolean enabled() {
        return NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_CHUNK_LOADING.get();
    }

    private static boolean ownerOnlineOnly() {
        return NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY.get();
    }

    private static boolean isOnline(MinecraftServer server, UUID owner) {
        return server.getPlayerList().getPlayer(owner) != null;
    }

    /**
     * Checks run in order: disabled or idle drops the anchor, a new anchor must fit the per-player
     * cap, a changed anchor is moved, and an offline owner only loses the tickets while the anchor
     * stays stored.
     */
    public static SanguineCrafterBlockEntity.ChunkLoading update(ServerLevel level, SanguineCrafterBlockEntity crafter, boolean running) {
        GlobalPos key = GlobalPos.of(level.dimension(), crafter.getBlockPos());
        SanguineCrafterAnchorData data = data(level.getServer());
        UUID owner = crafter.getOwner();

        if (!enabled()) {
            drop(level, key, data);
            return SanguineCrafterBlockEntity.ChunkLoading.DISABLED;
        }
        if (!running || owner == null) {
            drop(level, key, data);
            return SanguineCrafterBlockEntity.ChunkLoading.INACTIVE;
        }

        BlockPos center = crafter.getCenter();
        Anchor anchor = data.anchors().get(key);
        if (anchor == null) {
            int cap = NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER.get();
            // A cap of zero or less means no limit. With cap 2 and two anchors already stored for
            // this owner, the result is LIMIT_REACHED and nothing is stored or forced; this key is
            // not among them, as it has no anchor yet.
            if (cap > 0 && data.countFor(owner) >= cap) {
                return SanguineCrafterBlockEntity.ChunkLoading.LIMIT_REACHED;
            }
            anchor = new Anchor(owner, center);
            data.put(key, anchor);
        } else if (!anchor.owner().equals(owner) || !anchor.center().equals(center)) {
            unforce(level, key, anchor);
            anchor = new Anchor(owner, center);
            data.put(key, anchor);
        }

        // The anchor stays stored, so onLogin can force it again when the owner joins.
        if (ownerOnlineOnly() && !isOnline(level.getServer(), owner)) {
            unforce(level, key, anchor);
            return SanguineCrafterBlockEntity.ChunkLoading.OWNER_OFFLINE;
        }

        // force does nothing when the key is already in FORCED, so repeated update calls add no
        // duplicate tickets.
        force(level, key, anchor);
        return SanguineCrafterBlockEntity.ChunkLoading.ACTIVE;
    }

    public static void release(ServerLevel level, BlockPos pos) {
        drop(level, GlobalPos.of(level.dimension(), pos), data(level.getServer()));
    }

    public static boolean isForced(ServerLevel level, BlockPos pos) {
        return FORCED.contains(GlobalPos.of(level.dimension(), pos));
    }

    /**
     * Tickets are removed only for a stored anchor, since its center is needed to find the chunks.
     */
    private static void drop(ServerLevel level, GlobalPos key, SanguineCrafterAnchorData data) {
        Anchor anchor = data.anchors().get(key);
        if (anchor == null) {
            return;
        }
        unforce(level, key, anchor);
        data.remove(key);
    }

    private static void force(ServerLevel level, GlobalPos key, Anchor anchor) {
        if (FORCED.add(key)) {
            setForced(level, key.pos(), anchor.center(), true);
        }
    }

    /**
     * Removes tickets even when the key was not in FORCED, covering tickets placed before a
     * restart.
     */
    private static void unforce(ServerLevel level, GlobalPos key, Anchor anchor) {
        FORCED.remove(key);
        setForced(level, key.pos(), anchor.center(), false);
    }

    /**
     * controller owns the tickets; center alone decides which chunks they cover.
     */
    private static void setForced(ServerLevel level, BlockPos controller, BlockPos center, boolean add) {
        // Chunks holding the four diagonal neighbours of the center, each handled once. The
        // tickets tick, so the crafter keeps running with no player near.
        Set<Long> chunks = new HashSet<>();
        for (int dx = -1; dx <= 1; dx += 2) {
            for (int dz = -1; dz <= 1; dz += 2) {
                // For center x 15, x+1 is 16 in chunk 1 and x−1 is 14 in chunk 0, giving two chunk
                // columns; for center x 8, both 7 and 9 fall in chunk 0, giving one.
                int cx = SectionPos.blockToSectionCoord(center.getX() + dx);
                int cz = SectionPos.blockToSectionCoord(center.getZ() + dz);
                // cx fills the high 32 bits and cz the low 32; masking cz stops a negative value
                // from sign-extending over cx, so each chunk pair maps to one distinct long.
                if (chunks.add(((long) cx << 32) | (cz & 0xFFFFFFFFL))) {
                    CONTROLLER.forceChunk(level, controller, cx, cz, add, true);
                }
            }
        }
    }

    private static void onLogin(UUID player, MinecraftServer server) {
        // Runs whatever the owner-online setting is; force skips anchors already in FORCED.
        if (server == null || !enabled()) {
            return;
        }
        for (var entry : data(server).anchors().entrySet()) {
            if (!entry.getValue().owner().equals(player)) {
                continue;
            }
            // Anchors whose dimension has no loaded level are skipped.
            ServerLevel level = server.getLevel(entry.getKey().dimension());
            if (level != null) {
                force(level, entry.getKey(), entry.getValue());
            }
        }
    }

    private static void onLogout(UUID player, MinecraftServer server) {
        // Without owner-online-only, a leaving owner's tickets stay in place.
        if (server == null || !ownerOnlineOnly()) {
            return;
        }
        for (var entry : data(server).anchors().entrySet()) {
            if (!entry.getValue().owner().equals(player)) {
                continue;
            }
            ServerLevel level = server.getLevel(entry.getKey().dimension());
            if (level != null) {
                unforce(level, entry.getKey(), entry.getValue());
            }
        }
    }

    private static void validate(ServerLevel level, TicketHelper helper) {
        boolean onlineOnly = ownerOnlineOnly();
        SanguineCrafterAnchorData data = data(level.getServer());
        // The key set is copied because removeAllTickets changes the map being walked.
        for (BlockPos pos : new ArrayList<>(helper.getBlockTickets().keySet())) {
            GlobalPos key = GlobalPos.of(level.dimension(), pos);
            // With owner-online-only set, every saved ticket is removed and onLogin forces anchors
            // again as owners join; otherwise tickets are kept only for stored anchors and
            // recorded in FORCED so force will not add them twice.
            if (!enabled() || onlineOnly || !data.anchors().containsKey(key)) {
                helper.removeAllTickets(pos);
            } else {
                FORCED.add(key);
            }
        }
    }
}
