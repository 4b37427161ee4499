// Host stand-in: the registered serverbound payloads, delivered through codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    record Entry<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    /// A mod constructed again replaces its entries.
    static final Map<Identifier, Entry<?>> SERVERBOUND = new LinkedHashMap<>();

    /// Stand-in only: sends the payload as the network would, so a codec that drops a field shows.
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handleServerbound(T payload, ServerPlayer sender) {
        Entry<T> entry = (Entry<T>) SERVERBOUND.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("No serverbound payload " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        entry.codec().encode(buffer, payload);
        T decoded = entry.codec().decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left data unread");
        entry.handler().handle(decoded, () -> sender);
    }

    /// Stand-in only: the registered serverbound payload ids, in registration order.
    public static List<Identifier> registeredIds() { return List.copyOf(SERVERBOUND.keySet()); }
}
