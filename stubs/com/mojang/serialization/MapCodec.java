// Host stand-in: one named field of a record codec's map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, boolean optional, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    public void encode(A value, Map<String, Object> map) { map.put(name, codec.encode(value)); }

    public A decode(Map<?, ?> map) {
        Object tree = map.get(name);
        if (tree != null) return codec.decode(tree);
        if (optional) return defaultValue;
        throw new IllegalArgumentException("Missing field " + name);
    }
}
