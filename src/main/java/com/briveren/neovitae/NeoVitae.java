/*
 * Constructs the mod: attaches each deferred register to the mod bus, registers the server config,
 * and adds listeners for payloads, capabilities and, on a client only, menu screens, block colours
 * and fluid client extensions. The listeners do not run here; they run later, when the host posts
 * each registration event on the mod bus. They read holders with get(), which only works once the
 * registry events have bound them, so the registers must be attached before those events fire.
 * ServerConfig collects every tunable value into one spec, and rl builds identifiers in the mod's
 * namespace.
 */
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

import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod(NeoVitae.MODID)
public final class NeoVitae {
    public static final String MODID = "neovitae";

    public static final ServerConfig SERVER_CONFIG = new ServerConfig();

    public NeoVitae(IEventBus modBus, ModContainer container) {
        // Building this list runs each holder class's static initialiser before any register is
        // attached, so entries added from elsewhere, such as the block items NVBlocks puts into
        // NVItems.ITEMS, are already queued. NVFluids appears three times because its fluid types,
        // fluids and blocks sit in separate registers.
        for (var register : List.of(NVDataComponents.DATA_COMPONENTS, NVSounds.SOUND_EVENTS, NVParticles.PARTICLE_TYPES, NVFluids.FLUID_TYPES,
                NVFluids.FLUIDS, NVBlocks.BLOCKS, NVFluids.BLOCKS, NVItems.ITEMS, NVTiles.BLOCK_ENTITY_TYPES, NVMenus.MENUS, NVRecipes.RECIPE_TYPES)) {
            register.register(modBus);
        }
        // The spec is the last field of ServerConfig, so it covers every value defined above it.
        container.registerConfig(ModConfig.Type.SERVER, SERVER_CONFIG.spec);
        SanguineCrafterChunkLoader.register(modBus);
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> {
            // The string "1" is the protocol version that both sides of a connection must share,
            // so change it whenever a payload's encoding changes.
            var r = event.registrar("1");
            // All four payloads travel from client to server only; each is decoded with its
            // STREAM_CODEC and then passed to its handle method.
            r.playToServer(SanguineCrafterSettingPayload.TYPE, SanguineCrafterSettingPayload.STREAM_CODEC, SanguineCrafterSettingPayload::handle);
            r.playToServer(SanguineCrafterTemplatePayload.TYPE, SanguineCrafterTemplatePayload.STREAM_CODEC, SanguineCrafterTemplatePayload::handle);
            r.playToServer(SetSideConfigPayload.TYPE, SetSideConfigPayload.STREAM_CODEC, SetSideConfigPayload::handle);
            r.playToServer(SetOutputFacePayload.TYPE, SetOutputFacePayload.STREAM_CODEC, SetOutputFacePayload::handle);
        });
        modBus.addListener(RegisterCapabilitiesEvent.class, event -> {
            // The crafter block entity answers item capability requests for its own block through
            // getInventory.
            event.registerBlockEntity(Capabilities.Item.BLOCK, NVTiles.SANGUINE_CRAFTER_TYPE.get(), SanguineCrafterBlockEntity::getInventory);
            // A casing hands out its controller's buffer, gated by the side asked from.
            event.registerBlock(Capabilities.Item.BLOCK, (level, pos, state, be, side) -> {
                // When no controller is found the casing offers no item handler at all, so pipes
                // see it as an inert block.
                var crafter = SanguineCrafterBlockEntity.findController(level, pos);
                return crafter == null ? null : crafter.getInventory(side);
            }, NVBlocks.SANGUINE_CASING.block().get(), NVBlocks.HELLFORGED_SANGUINE_CASING.block().get(),
                    NVBlocks.SWIFT_SANGUINE_CASING.block().get());
        });
        // These listeners reference client-only classes and are added only on a client
        // distribution, so a dedicated server never registers them.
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

    /**
     * For example, rl("athanor") gives neovitae:athanor.
     */
    public static Identifier rl(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    /** Fields initialise in order, so the spec is built last. */
    public static final class ServerConfig {
        /**
         * Each define call adds a key to this one builder; the quoted keys are the names in the
         * config file, and the field names only hold the handles.
         */
        private final ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        /**
         * Arguments are key, default, min and max; for example, evPerCraft defaults to 10 and may
         * range from 0 to 1,000,000.
         */
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_EV_PER_CRAFT = b.defineInRange("evPerCraft", 10, 0, 1_000_000);
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_CRAFTING_TICKS = b.defineInRange("craftingTicks", 20, 1, 72_000);
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_FORGE_TICKS = b.defineInRange("forgeTicks", 100, 1, 72_000);
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_MAX_PARALLEL = b.defineInRange("maxParallel", 8, 1, 64);
        /**
         * The minimum of 0.01 keeps the base speed above zero.
         */
        public final ModConfigSpec.DoubleValue SANGUINE_CRAFTER_BASE_SPEED = b.defineInRange("baseSpeed", 1.0, 0.01, 100.0);
        public final ModConfigSpec.DoubleValue SANGUINE_CRAFTER_SPEED_PER_SWIFT_CASING = b.defineInRange("speedPerSwiftCasing", 0.25, 0, 10);
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_CRAFTS_PER_SHARD = b.defineInRange("craftsPerShard", 16, 1, 100_000);
        public final ModConfigSpec.BooleanValue SANGUINE_CRAFTER_CHUNK_LOADING = b.define("chunkLoading", true);
        public final ModConfigSpec.BooleanValue SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY = b.define("chunkLoadingOwnerOnlineOnly", false);
        /// 0: no cap.
        public final ModConfigSpec.IntValue SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER = b.defineInRange("chunkLoadingMaxPerPlayer", 0, 0, 1024);
        /**
         * build() only sees values defined before it, so this field must stay last; the
         * constructor reads it when it registers the config.
         */
        final ModConfigSpec spec = b.build();
    }
}
