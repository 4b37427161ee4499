// Host stand-in: a kind of item stack data.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public final class DataComponentType<T> implements Supplier<DataComponentType<T>> {
    private Codec<T> codec;
    /// The stand-in's type is its own builder.
    public static <T> DataComponentType<T> builder() { return new DataComponentType<>(); }
    public DataComponentType<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
    public DataComponentType<T> build() { return this; }
    public Codec<T> codec() { return codec; }
    public DataComponentType<T> get() { return this; }
}
