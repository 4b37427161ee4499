// Host stand-in: tint sources by block; untinted is opaque white.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockTintSource> sources = new HashMap<>();

    public void register(BlockTintSource source, Block... blocks) {
        for (Block block : blocks) sources.put(block, source);
    }

    public int getColor(BlockState state) {
        return sources.getOrDefault(state.getBlock(), s -> 0xFFFFFFFF).color(state);
    }
}
