// Host stand-in: converts values to and from the plain tree (maps, lists, strings, numbers, booleans).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(v -> v, t -> cast(t, Number.class).intValue());
    Codec<Long> LONG = of(v -> v, t -> cast(t, Number.class).longValue());
    Codec<Double> DOUBLE = of(v -> v, t -> cast(t, Number.class).doubleValue());
    Codec<String> STRING = of(v -> v, t -> cast(t, String.class));
    Codec<Boolean> BOOL = of(v -> v, t -> cast(t, Boolean.class));

    Object encode(A value);

    /// Throws IllegalArgumentException when the tree does not fit.
    A decode(Object tree);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this, false, null); }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(name, this, true, defaultValue); }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                t -> new ArrayList<>(((List<?>) cast(t, List.class)).stream().map(this::decode).toList()));
    }

    /// The key codec must encode to a string: tree maps are keyed by strings.
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return of(map -> {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(cast(key.encode(k), String.class), value.encode(v)));
            return out;
        }, t -> {
            Map<K, V> out = new LinkedHashMap<>();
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
