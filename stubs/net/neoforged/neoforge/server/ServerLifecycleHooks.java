// Host stand-in: the running server, if any.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer current;

    public static MinecraftServer getCurrentServer() { return current; }

    /// Stand-in: set by the server on start and stop.
    public static void setCurrentServer(MinecraftServer server) { current = server; }
}
