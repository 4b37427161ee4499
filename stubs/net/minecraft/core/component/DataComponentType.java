// Host stand-in: a kind of data an item stack carries, saved through its codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class DataComponentType<T> implements Supplier<DataComponentType<T>> {
    private final Codec<T> codec;

    private DataComponentType(Codec<T> codec) { this.codec = codec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    /// Null for a component that is not saved.
    public Codec<T> codec() { return codec; }

    @Override
    public DataComponentType<T> get() { return this; }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() { return new DataComponentType<>(codec); }
    }
}
