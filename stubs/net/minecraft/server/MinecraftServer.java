// Host stand-in: a server with an overworld and a nether that ticks, saves and restarts on demand.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ClientLink;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager;
    @Nullable
    private ClientLink clientLink;
    private Map<ResourceKey<Level>, ServerLevel.Save> save = Map.of();

    /// Stand-in: a new world, with no recipes until a run adds them.
    public MinecraftServer() { this(new RecipeManager(), Map.of()); }

    private MinecraftServer(RecipeManager recipeManager, Map<ResourceKey<Level>, ServerLevel.Save> saves) {
        this.recipeManager = recipeManager;
        ServerLifecycleHooks.setCurrentServer(this);
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER)) {
            levels.put(dimension, new ServerLevel(this, dimension, saves.get(dimension)));
        }
        // Callbacks may read any level's data, so they run once all exist.
        levels.values().forEach(ServerLevel::validateTickets);
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public PlayerList getPlayerList() { return playerList; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    @Nullable
    public ClientLink getClientLink() { return clientLink; }

    /// Stand-in: set by the client stand-in when it joins, null when it leaves.
    public void setClientLink(@Nullable ClientLink clientLink) { this.clientLink = clientLink; }

    /// Ticks every level, then syncs each open menu or closes it when no longer valid.
    public void tickServer() {
        levels.values().forEach(ServerLevel::tick);
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            AbstractContainerMenu menu = player.containerMenu;
            if (menu != null && menu.stillValid(player)) {
                menu.broadcastChanges();
            } else if (menu != null) {
                player.closeContainer();
            }
        }
    }

    public void saveAll() {
        Map<ResourceKey<Level>, ServerLevel.Save> saved = new LinkedHashMap<>();
        levels.forEach((dimension, level) -> saved.put(dimension, level.save()));
        save = saved;
    }

    /// Fires the stopping event, logs every player out, then saves.
    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        List.copyOf(playerList.getPlayers()).forEach(playerList::logout);
        saveAll();
        ServerLifecycleHooks.setCurrentServer(null);
    }

    /// Stand-in: stops this server and starts a new one from its save, as a restart would. The
    /// recipes carry over, as the same data packs load again.
    public MinecraftServer reload() {
        stopServer();
        return new MinecraftServer(recipeManager, save);
    }
}
