// Host stand-in: a registry entry declared early and filled when its registry loads.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Identifier id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Identifier id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry object not present: " + id);
        return value;
    }

    @Override
    public T value() { return get(); }

    public Identifier getId() { return id; }

    /// A second registration pass reuses the value, so objects already in a world stay valid.
    void bind(Registry<R> registry) {
        if (value == null) value = factory.get();
        registry.register(id, value);
    }
}
