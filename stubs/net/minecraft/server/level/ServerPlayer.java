// Host stand-in: a player on the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /// Builds the server menu, writes the client data, and hands both to a joined client.
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        provider.writeClientSideData(containerMenu, data);
        ClientLink link = serverLevel().getServer().getClientLink();
        containerMenu.setSynchronizer(link);
        if (link != null) {
            link.menuOpened(this, containerMenu, provider.getDisplayName(), data);
        }
        // The client gets the menu's whole state at once, not on the next tick.
        containerMenu.broadcastChanges();
        return OptionalInt.of(containerMenu.containerId);
    }
}
