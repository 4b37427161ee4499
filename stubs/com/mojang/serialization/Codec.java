// Host stand-in: converts values to and from the plain tree.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Decoding works on a plain tree of maps, lists and boxed values and throws
 * IllegalArgumentException when it does not fit, where the real Codec goes through DynamicOps and
 * reports failure in a DataResult.
 */
public interface Codec<A> {
    Codec<Integer> INT = of(v -> v, t -> cast(t, Number.class).intValue());
    Codec<Double> DOUBLE = of(v -> v, t -> cast(t, Number.class).doubleValue());
    Codec<String> STRING = of(v -> v, t -> cast(t, String.class));
    Codec<Boolean> BOOL = of(v -> v, t -> cast(t, Boolean.class));
    Object encode(A value);
    /// Throws IllegalArgumentException when the tree does not fit.
    A decode(Object tree);
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this, false, null); }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(name, this, true, defaultValue); }
    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) { return of(b -> encode(from.apply(b)), t -> to.apply(decode(t))); }
    default Codec<List<A>> listOf() {
        return of(l -> l.stream().map(this::encode).toList(), t -> new ArrayList<>(((List<?>) cast(t, List.class)).stream().map(this::decode).toList()));
    }
    /// Keys must encode to strings.
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return of(m -> {
            var out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(key.encode(k), value.encode(v)));
            return out;
        }, t -> {
            var out = new LinkedHashMap<K, V>();
            ((Map<?, ?>) cast(t, Map.class)).forEach((k, v) -> out.put(key.decode(k), value.decode(v)));
            return out;
        });
    }
    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }
    private static <T> T cast(Object tree, Class<T> type) {
        if (!type.isInstance(tree)) throw new IllegalArgumentException("Expected " + type.getSimpleName() + ": " + tree);
        return type.cast(tree);
    }
}
