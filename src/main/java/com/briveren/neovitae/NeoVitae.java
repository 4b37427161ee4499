package com.briveren.neovitae;

import com.briveren.neovitae.client.color.AthanorGlowColor;
import com.briveren.neovitae.client.color.RitualAnchorColor;
import com.briveren.neovitae.client.render.NVFluidClientExtensions;
import com.briveren.neovitae.client.screen.SanguineCrafterScreen;
import com.briveren.neovitae.common.NVSounds;
import com.briveren.neovitae.common.block.NVBlocks;
import com.briveren.neovitae.common.blockentity.NVTiles;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.fluid.NVFluids;
import com.briveren.neovitae.common.item.NVItems;
import com.briveren.neovitae.common.menu.NVMenus;
import com.briveren.neovitae.common.network.SanguineCrafterSettingPayload;
import com.briveren.neovitae.common.network.SanguineCrafterTemplatePayload;
import com.briveren.neovitae.common.network.SetOutputFacePayload;
import com.briveren.neovitae.common.network.SetSideConfigPayload;
import com.briveren.neovitae.common.particle.NVParticles;
import com.briveren.neovitae.common.recipe.NVRecipes;
import com.briveren.neovitae.common.world.SanguineCrafterChunkLoader;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoVitae {
    public static final String MODID = "neovitae";

    public static final ServerConfig SERVER_CONFIG;
    public static final ModConfigSpec SERVER_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SERVER_CONFIG = new ServerConfig(builder);
        SERVER_SPEC = builder.build();
    }

    public NeoVitae(IEventBus modBus, ModContainer container) {
        NVDataComponents.DATA_COMPONENTS.register(modBus);
        NVSounds.SOUND_EVENTS.register(modBus);
        NVParticles.PARTICLE_TYPES.register(modBus);
        NVFluids.FLUID_TYPES.register(modBus);
        NVFluids.FLUIDS.register(modBus);
        NVBlocks.BLOCKS.register(modBus);
        NVFluids.BLOCKS.register(modBus);
        NVItems.ITEMS.register(modBus);
        NVTiles.BLOCK_ENTITY_TYPES.register(modBus);
        NVMenus.MENUS.register(modBus);
        NVRecipes.RECIPE_TYPES.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, SERVER_SPEC);
        SanguineCrafterChunkLoader.register(modBus);
        modBus.addListener(RegisterPayloadHandlersEvent.class, NeoVitae::registerPayloads);
        modBus.addListener(RegisterCapabilitiesEvent.class, NeoVitae::registerCapabilities);
        if (FMLEnvironment.getDist().isClient()) {
            modBus.addListener(RegisterMenuScreensEvent.class,
                    event -> event.register(NVMenus.SANGUINE_CRAFTER.get(), SanguineCrafterScreen::new));
            modBus.addListener(RegisterColorHandlersEvent.Block.class, event -> {
                event.register(new RitualAnchorColor(), NVBlocks.RITUAL_ANCHOR.block().get());
                event.register(new AthanorGlowColor(), NVBlocks.ATHANOR.block().get());
            });
            modBus.addListener(RegisterClientExtensionsEvent.class, NVFluidClientExtensions::register);
        }
    }

    public static Identifier rl(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(SanguineCrafterSettingPayload.TYPE, SanguineCrafterSettingPayload.STREAM_CODEC,
                SanguineCrafterSettingPayload::handle);
        registrar.playToServer(SanguineCrafterTemplatePayload.TYPE, SanguineCrafterTemplatePayload.STREAM_CODEC,
                SanguineCrafterTemplatePayload::handle);
        registrar.playToServer(SetSideConfigPayload.TYPE, SetSideConfigPayload.STREAM_CODEC, SetSideConfigPayload::handle);
        registrar.playToServer(SetOutputFacePayload.TYPE, SetOutputFacePayload.STREAM_CODEC, SetOutputFacePayload::handle);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.Item.BLOCK, NVTiles.SANGUINE_CRAFTER_TYPE.get(),
                SanguineCrafterBlockEntity::getInventory);
        // A casing hands out its controller's buffer, gated by the side it is asked from.
        event.registerBlock(Capabilities.Item.BLOCK, (level, pos, state, be, side) -> {
            SanguineCrafterBlockEntity crafter = SanguineCrafterBlockEntity.findController(level, pos);
            return crafter == null ? null : crafter.getInventory(side);
        }, NVBlocks.SANGUINE_CASING.block().get(), NVBlocks.HELLFORGED_SANGUINE_CASING.block().get(),
                NVBlocks.SWIFT_SANGUINE_CASING.block().get());
    }

    /** The values the crafter and its chunk loader read. */
    public static final class ServerConfig {
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_EV_PER_CRAFT, SANGUINE_CRAFTER_CRAFTING_TICKS,
                SANGUINE_CRAFTER_FORGE_TICKS, SANGUINE_CRAFTER_MAX_PARALLEL, SANGUINE_CRAFTER_CRAFTS_PER_SHARD,
                SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER;
        public final ModConfigSpec.DoubleValue SANGUINE_CRAFTER_BASE_SPEED, SANGUINE_CRAFTER_SPEED_PER_SWIFT_CASING;
        public final ModConfigSpec.BooleanValue SANGUINE_CRAFTER_CHUNK_LOADING, SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY;

        ServerConfig(ModConfigSpec.Builder b) {
            b.push("sanguine_crafter");
            SANGUINE_CRAFTER_EV_PER_CRAFT = b.defineInRange("evPerCraft", 10, 0, 1_000_000);
            SANGUINE_CRAFTER_CRAFTING_TICKS = b.defineInRange("craftingTicks", 20, 1, 72_000);
            SANGUINE_CRAFTER_FORGE_TICKS = b.defineInRange("forgeTicks", 100, 1, 72_000);
            SANGUINE_CRAFTER_MAX_PARALLEL = b.defineInRange("maxParallel", 8, 1, 64);
            SANGUINE_CRAFTER_BASE_SPEED = b.defineInRange("baseSpeed", 1.0, 0.01, 100.0);
            SANGUINE_CRAFTER_SPEED_PER_SWIFT_CASING = b.defineInRange("speedPerSwiftCasing", 0.25, 0.0, 10.0);
            SANGUINE_CRAFTER_CRAFTS_PER_SHARD = b.defineInRange("craftsPerShard", 16, 1, 100_000);
            SANGUINE_CRAFTER_CHUNK_LOADING = b.define("chunkLoading", true);
            SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY = b.define("chunkLoadingOwnerOnlineOnly", false);
            SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER = b.defineInRange("chunkLoadingMaxPerPlayer", 0, 0, 1024);
            b.pop();
        }
    }
}
