// Host stand-in: a server that ticks and restarts.
package net.minecraft.server;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ClientLink;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager;
    private ClientLink clientLink;

    /// Stand-in: a new world, without recipes.
    public MinecraftServer() { this(new RecipeManager(), null); }

    private MinecraftServer(RecipeManager recipeManager, ServerLevel saved) {
        this.recipeManager = recipeManager;
        ServerLifecycleHooks.setCurrentServer(this);
        overworld = new ServerLevel(this, saved);
        overworld.validateTickets();
    }

    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld exists here, whereas a normal game world also holds the nether and the
     * end.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension.equals(Level.OVERWORLD) ? overworld : null; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public ClientLink getClientLink() { return clientLink; }

    /// Stand-in: set by a joining client.
    public void setClientLink(ClientLink clientLink) { this.clientLink = clientLink; }

    /// Then syncs each valid open menu and closes the others, also on a joined client.
    public void tickServer() {
        overworld.tick();
        for (ServerPlayer player : playerList.getPlayers()) {
            if (player.containerMenu != null && player.containerMenu.stillValid(player)) {
                player.containerMenu.broadcastChanges();
            } else if (player.containerMenu != null) {
                if (clientLink != null) clientLink.menuClosed(player, player.containerMenu.containerId);
                player.containerMenu = null;
            }
        }
    }

    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        List.copyOf(playerList.getPlayers()).forEach(playerList::logout);
        ServerLifecycleHooks.setCurrentServer(null);
    }

    /// Stand-in: a restart. The recipes carry over, as the same data packs load again.
    public MinecraftServer reload() {
        stopServer();
        return new MinecraftServer(recipeManager, overworld);
    }
}
