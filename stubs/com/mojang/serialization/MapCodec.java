// Host stand-in: one named field of a record codec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

/**
 * A missing required field throws here, where the real MapCodec gives an error DataResult.
 */
public record MapCodec<A>(String name, Codec<A> codec, boolean optional, A defaultValue) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    public A decode(Map<?, ?> map) {
        Object tree = map.get(name);
        if (tree != null) return codec.decode(tree);
        if (optional) return defaultValue;
        throw new IllegalArgumentException("Missing field " + name);
    }
}
