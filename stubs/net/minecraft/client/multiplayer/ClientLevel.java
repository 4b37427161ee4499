// Host stand-in: the client's copy of a server level.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<BlockPos, Integer> light = new HashMap<>();

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Override public MinecraftServer getServer() { return null; }

    public int getMaxLocalRawBrightness(BlockPos pos) { return light.getOrDefault(pos, 15); }

    /** Stand-in: the light level (0..15) at a position; 15 where none is set. */
    public void setLight(BlockPos pos, int level) { light.put(pos, level); }
}
