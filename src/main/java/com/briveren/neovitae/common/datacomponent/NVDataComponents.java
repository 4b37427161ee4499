/*
 * Registers the two item data components the mod attaches to stacks, each persistent through its
 * codec so its value is saved with the stack.
 */
package com.briveren.neovitae.common.datacomponent;

import com.briveren.neovitae.NeoVitae;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, NeoVitae.MODID);

    /**
     * A plain double per stack; ForgeRecipe reads it from the fuel stack and treats a missing
     * value as 0.0.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Double>> SPIRITUS_AMOUNT =
            DATA_COMPONENTS.register("spiritus_amount", () -> DataComponentType.<Double>builder().persistent(Codec.DOUBLE).build());
    /**
     * Saved through Binding.CODEC as a bare UUID.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Binding>> BINDING =
            DATA_COMPONENTS.register("binding", () -> DataComponentType.<Binding>builder().persistent(Binding.CODEC).build());
}
