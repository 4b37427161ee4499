// Host stand-in: stream codecs for values and lists.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * Queues the boxed value as it is, whereas the game writes a variable-length int.
     */
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeValue, FriendlyByteBuf::readValue);
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeValue, FriendlyByteBuf::readValue);
    public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, list) -> {
            buf.writeValue(list.size());
            list.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            var out = new ArrayList<V>();
            for (int i = buf.<Integer>readValue(); i > 0; i--) out.add(codec.decode(buf));
            return out;
        });
    }
}
