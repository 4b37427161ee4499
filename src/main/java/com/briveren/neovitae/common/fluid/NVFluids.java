package com.briveren.neovitae.common.fluid;

import com.briveren.neovitae.NeoVitae;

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

/** The NeoVitae fluids: a type, a source fluid and a liquid block each, so a fluid can stand in the world. */
public final class NVFluids {
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, NeoVitae.MODID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, NeoVitae.MODID);
    /** The liquid blocks, kept apart from NVBlocks because they have no block item. */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, NeoVitae.MODID);

    public static final DeferredHolder<FluidType, FluidType> ESSENTIA_VITAE_TYPE = type("essentia_vitae");
    public static final DeferredHolder<FluidType, FluidType> ANIMATED_SPIRITUS_TYPE = type("animated_spiritus");
    public static final DeferredHolder<FluidType, FluidType> LIQUIFIED_EXPERIENCE_TYPE = type("liquified_experience");

    // The factories read the properties below only when the fluids register, after class init.
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> ESSENTIA_VITAE =
            FLUIDS.register("essentia_vitae", () -> new BaseFlowingFluid.Source(NVFluids.ESSENTIA_VITAE_PROPS));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> ANIMATED_SPIRITUS =
            FLUIDS.register("animated_spiritus", () -> new BaseFlowingFluid.Source(NVFluids.ANIMATED_SPIRITUS_PROPS));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> LIQUIFIED_EXPERIENCE =
            FLUIDS.register("liquified_experience", () -> new BaseFlowingFluid.Source(NVFluids.LIQUIFIED_EXPERIENCE_PROPS));

    public static final DeferredHolder<Block, LiquidBlock> ESSENTIA_VITAE_BLOCK = block("essentia_vitae", ESSENTIA_VITAE);
    public static final DeferredHolder<Block, LiquidBlock> ANIMATED_SPIRITUS_BLOCK = block("animated_spiritus", ANIMATED_SPIRITUS);
    public static final DeferredHolder<Block, LiquidBlock> LIQUIFIED_EXPERIENCE_BLOCK =
            block("liquified_experience", LIQUIFIED_EXPERIENCE);

    private static final BaseFlowingFluid.Properties ESSENTIA_VITAE_PROPS =
            props(ESSENTIA_VITAE_TYPE, ESSENTIA_VITAE, ESSENTIA_VITAE_BLOCK);
    private static final BaseFlowingFluid.Properties ANIMATED_SPIRITUS_PROPS =
            props(ANIMATED_SPIRITUS_TYPE, ANIMATED_SPIRITUS, ANIMATED_SPIRITUS_BLOCK);
    private static final BaseFlowingFluid.Properties LIQUIFIED_EXPERIENCE_PROPS =
            props(LIQUIFIED_EXPERIENCE_TYPE, LIQUIFIED_EXPERIENCE, LIQUIFIED_EXPERIENCE_BLOCK);

    private NVFluids() {
    }

    private static DeferredHolder<FluidType, FluidType> type(String name) {
        return FLUID_TYPES.register(name, () -> new FluidType(FluidType.Properties.create()));
    }

    private static DeferredHolder<Block, LiquidBlock> block(String name,
                                                           DeferredHolder<Fluid, BaseFlowingFluid.Source> fluid) {
        return BLOCKS.register(name, () -> new LiquidBlock(fluid.get(), BlockBehaviour.Properties.of()));
    }

    private static BaseFlowingFluid.Properties props(DeferredHolder<FluidType, FluidType> type,
                                                     DeferredHolder<Fluid, BaseFlowingFluid.Source> source,
                                                     DeferredHolder<Block, LiquidBlock> block) {
        // Only source fluids are registered, so the source also fills the flowing slot.
        return new BaseFlowingFluid.Properties(type, source, source).block(block);
    }
}
