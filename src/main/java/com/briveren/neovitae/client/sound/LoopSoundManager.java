/*
 * Keeps at most one looping block sound per position. tryStartLoop returns early while the loop
 * mapped to that position is still playing; otherwise it plays a new loop centred on the block and
 * maps it in its place. Each loop checks its block entity every tick and stops and unmaps itself
 * once the entity is gone, removed, or fails stillValid.
 */
package com.briveren.neovitae.client.sound;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** One loop per position, so callers may ask every tick. Client only. */
public final class LoopSoundManager {
    private static final Map<BlockPos, AbstractTickableSoundInstance> LOOPS = new HashMap<>();

    private LoopSoundManager() {}

    public static void tryStartLoop(SoundEvent sound, float loudness, Level level, BlockPos pos, Predicate<BlockEntity> stillValid) {
        var manager = Minecraft.getInstance().getSoundManager();
        var playing = LOOPS.get(pos);
        // A loop the manager dropped without stopping it is replaced.
        if (playing != null && !playing.isStopped() && manager.isActive(playing)) return;
        var loop = new AbstractTickableSoundInstance(sound, SoundSource.BLOCKS) {
            {
                volume = loudness;
                looping = true;
                // The 0.5 offsets centre the sound in the block, so pos 3 gives 3.5.
                x = pos.getX() + 0.5;
                y = pos.getY() + 0.5;
                z = pos.getZ() + 0.5;
            }

            @Override
            public void tick() {
                BlockEntity be = level.getBlockEntity(pos);
                if (be == null || be.isRemoved() || !stillValid.test(be)) {
                    stop();
                    // The two-argument remove only unmaps the entry while this loop is still the
                    // mapped one, so a newer loop at the same pos is left in place.
                    LOOPS.remove(pos, this);
                }
            }
        };
        LOOPS.put(pos, loop);
        manager.play(loop);
    }
}
