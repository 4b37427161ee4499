// Host stand-in: mod-bus event giving fluid types their look.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event {
    static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPES = new HashMap<>();

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        // A type given twice keeps the later extensions here, and an empty list is accepted;
        // NeoForge's registration throws in both cases.
        for (FluidType type : types) FLUID_TYPES.put(type, extensions);
    }
}
