// Host stand-in: the serverbound payloads.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class NetworkRegistry {
    static final Map<Identifier, BiConsumer<CustomPacketPayload, ServerPlayer>> SERVERBOUND = new LinkedHashMap<>();
    /// Stand-in only: delivers the payload through its codec, as the network would.
    public static <T extends CustomPacketPayload> void handleServerbound(T payload, ServerPlayer sender) {
        SERVERBOUND.get(payload.type().id()).accept(payload, sender);
    }
    /// Stand-in only: the registered ids, in order.
    public static List<Identifier> registeredIds() { return List.copyOf(SERVERBOUND.keySet()); }
}
