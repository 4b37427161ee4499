/*
 * Registers three fluids, each as a fluid type, a source fluid and a liquid block, spread over
 * three deferred registers keyed by the mod id. The type, source and block refer to one another
 * only through holders, so each factory fetches the others when the registries fire rather than
 * when this class loads.
 */
package com.briveren.neovitae.common.fluid;

import com.briveren.neovitae.NeoVitae;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class NVFluids {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, NeoVitae.MODID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, NeoVitae.MODID);
    /// Apart from NVBlocks: liquid blocks have no item.
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, NeoVitae.MODID);

    public static final DeferredHolder<FluidType, FluidType> ESSENTIA_VITAE_TYPE = type("essentia_vitae");
    public static final DeferredHolder<FluidType, FluidType> ANIMATED_SPIRITUS_TYPE = type("animated_spiritus");
    public static final DeferredHolder<FluidType, FluidType> LIQUIFIED_EXPERIENCE_TYPE = type("liquified_experience");

    // The factories run at registration, once every field below is set.
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> ESSENTIA_VITAE = FLUIDS.register("essentia_vitae",
            () -> source(ESSENTIA_VITAE_TYPE, NVFluids.ESSENTIA_VITAE, NVFluids.ESSENTIA_VITAE_BLOCK));
    /**
     * Names are qualified with NVFluids so the lambda may refer to its own field and to the block
     * fields declared below; by simple name Java rejects these as self or forward references
     * inside an initializer.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> ANIMATED_SPIRITUS = FLUIDS.register("animated_spiritus",
            () -> source(ANIMATED_SPIRITUS_TYPE, NVFluids.ANIMATED_SPIRITUS, NVFluids.ANIMATED_SPIRITUS_BLOCK));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> LIQUIFIED_EXPERIENCE = FLUIDS.register("liquified_experience",
            () -> source(LIQUIFIED_EXPERIENCE_TYPE, NVFluids.LIQUIFIED_EXPERIENCE, NVFluids.LIQUIFIED_EXPERIENCE_BLOCK));

    /**
     * Each block gets the fluid holder itself as its supplier, so the fluid is fetched only when
     * the block factory runs.
     */
    public static final DeferredHolder<Block, LiquidBlock> ESSENTIA_VITAE_BLOCK = block("essentia_vitae", ESSENTIA_VITAE);
    public static final DeferredHolder<Block, LiquidBlock> ANIMATED_SPIRITUS_BLOCK = block("animated_spiritus", ANIMATED_SPIRITUS);
    public static final DeferredHolder<Block, LiquidBlock> LIQUIFIED_EXPERIENCE_BLOCK = block("liquified_experience", LIQUIFIED_EXPERIENCE);

    private static DeferredHolder<FluidType, FluidType> type(String name) {
        return FLUID_TYPES.register(name, () -> new FluidType(FluidType.Properties.create()));
    }

    /**
     * LiquidBlock takes the fluid object itself, so the supplier is resolved inside the
     * registration factory; the block uses default behaviour properties.
     */
    private static DeferredHolder<Block, LiquidBlock> block(String name, Supplier<BaseFlowingFluid.Source> fluid) {
        return BLOCKS.register(name, () -> new LiquidBlock(fluid.get(), BlockBehaviour.Properties.of()));
    }

    /// Only source fluids are registered, so the source also fills the flowing slot.
    private static BaseFlowingFluid.Source source(Supplier<FluidType> type, Supplier<BaseFlowingFluid.Source> self,
                                                  Supplier<LiquidBlock> block) {
        // The properties keep the suppliers rather than their values, so they are called only once
        // the fluid is in use, after registration has filled the holders; block ties the fluid to
        // its liquid block the same way.
        return new BaseFlowingFluid.Source(new BaseFlowingFluid.Properties(type, self, self).block(block));
    }
}
