// Host stand-in: a registry entry, filled when its registry loads.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Identifier id;
    private final Supplier<? extends T> factory;
    private T value;
    DeferredHolder(Identifier id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }
    /// Null until its registry loads.
    public T get() { return value; }
    public T value() { return get(); }
    /// Firing again reuses the value, so objects in a world stay valid.
    void bind(Registry<R> registry) {
        if (value == null) value = factory.get();
        registry.register(id, value);
    }
}
