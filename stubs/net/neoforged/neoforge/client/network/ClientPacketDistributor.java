// Host stand-in: sends a payload through its codec to its handler on the joined server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer sender = Minecraft.getInstance().getServerPlayer();
        if (sender == null) throw new IllegalStateException("the client has not joined a server");
        NetworkRegistry.handleServerbound(payload, sender);
    }
}
