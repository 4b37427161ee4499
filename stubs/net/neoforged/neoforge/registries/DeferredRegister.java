// Host stand-in: a mod's entries for one registry.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> key, String modid, List<DeferredHolder<T, ? extends T>> entries) {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) { return new DeferredRegister<>(key, modid, new ArrayList<>()); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(Identifier.fromNamespaceAndPath(modid, name), factory);
        entries.add(holder);
        return holder;
    }
    @SuppressWarnings("unchecked")
    public void register(IEventBus modBus) {
        // Every RegisterEvent is checked and matching ones bind the entries; NeoForge's
        // DeferredRegister also refuses a second bus and entries added after its event.
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == BuiltInRegistries.REGISTRY.get(key.identifier())) entries.forEach(h -> h.bind((Registry<T>) event.getRegistry()));
        });
    }
}
