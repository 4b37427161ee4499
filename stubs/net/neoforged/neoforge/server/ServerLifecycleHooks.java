// Host stand-in: the running server, if any.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer current;

    private ServerLifecycleHooks() {
    }

    @Nullable
    public static MinecraftServer getCurrentServer() { return current; }

    /// Stand-in: the stand-in server sets itself on start and clears it on stop.
    public static void setCurrentServer(@Nullable MinecraftServer server) { current = server; }
}
