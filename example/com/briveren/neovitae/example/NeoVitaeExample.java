package com.briveren.neovitae.example;

import com.briveren.neovitae.NeoVitae;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Does the host's part on the stand-in: loads the mod once, as NeoForge would, then starts a
 * server with an overworld and a player, and joins the client to it.
 */
public final class NeoVitaeExample {
    /// A started game: the server, its logged-in player and the client joined to it.
    public record Game(MinecraftServer server, ServerPlayer player, Minecraft client) {
    }

    private static boolean loaded;

    private NeoVitaeExample() {
    }

    /// The mod is constructed once per process; its registration events fire once, in order.
    private static void loadMod() {
        if (loaded) {
            return;
        }
        loaded = true;
        // The event bus logs through Log4j's API; the host has no Log4j backend, so its simple
        // logger serves.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        new NeoVitae(modBus, new ModContainer(NeoVitae.MODID));
        RegisterEvent.fireAll(modBus);
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterTicketControllersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().getBlockColors()));
        modBus.post(new RegisterClientExtensionsEvent());
    }

    /// Starts a fresh server (stopping the one before, one server per process) with a logged-in
    /// player.
    public static Game start() {
        loadMod();
        MinecraftServer running = ServerLifecycleHooks.getCurrentServer();
        if (running != null) {
            running.stopServer();
        }
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Dev"));
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().login(player);
        Minecraft.getInstance().join(server, player);
        return new Game(server, player, Minecraft.getInstance());
    }

    public static void main(String[] args) {
        Game game = start();
        print("blocks", BuiltInRegistries.BLOCK);
        print("items", BuiltInRegistries.ITEM);
        print("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("menus", BuiltInRegistries.MENU);
        print("recipe types", BuiltInRegistries.RECIPE_TYPE);
        System.out.println("payloads: " + NetworkRegistry.registeredIds());
        for (int i = 0; i < 100; i++) {
            game.server().tickServer();
            game.client().tick();
        }
        System.out.println("ticked the server to game time " + game.server().overworld().getGameTime());
        game.server().stopServer();
    }

    private static void print(String what, Registry<?> registry) {
        System.out.println(what + ": " + registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(NeoVitae.MODID)).toList());
    }
}
