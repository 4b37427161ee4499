// Host stand-in: a record's codec, from one to three fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only one to three fields per record are supported, where the real builder's group goes up to
 * sixteen. Decoding throws on a bad tree instead of returning a DataResult.
 */
@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<O>> builder) { return builder.apply(new Instance<>()); }
    public static final class Instance<O> {
        public <A> Group<O, A, ?, ?> group(RecordCodecBuilder<O, A> a) { return new Group<>(List.of(a)); }
        public <A, B> Group<O, A, B, ?> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new Group<>(List.of(a, b)); }
        public <A, B, C> Group<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new Group<>(List.of(a, b, c)); }
    }
    /// A constructor reference fits only the apply with its parameter count.
    public record Group<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        public App<O> apply(Instance<O> i, Function<A, O> f) { return new App<>(fields, v -> f.apply((A) v[0])); }
        public App<O> apply(Instance<O> i, BiFunction<A, B, O> f) { return new App<>(fields, v -> f.apply((A) v[0], (B) v[1])); }
        public App<O> apply(Instance<O> i, Function3<A, B, C, O> f) { return new App<>(fields, v -> f.apply((A) v[0], (B) v[1], (C) v[2])); }
    }
    public record App<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) implements Codec<O> {
        public Object encode(O value) {
            var map = new LinkedHashMap<String, Object>();
            fields.forEach(f -> map.put(f.field.name(), ((Codec<Object>) f.field.codec()).encode(f.getter.apply(value))));
            return map;
        }
        public O decode(Object tree) {
            if (!(tree instanceof Map<?, ?> map)) throw new IllegalArgumentException("Expected a map: " + tree);
            return constructor.apply(fields.stream().map(f -> f.field.decode(map)).toArray());
        }
    }
}
