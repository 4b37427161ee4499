package com.briveren.neovitae.client.sound;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Looping block sounds, one per position, so callers may ask every tick. A loop stops itself once
 * its block entity is gone or fails the caller's check. Client only.
 */
public final class LoopSoundManager {
    private static final Map<BlockPos, Loop> LOOPS = new HashMap<>();

    private LoopSoundManager() {}

    public static void tryStartLoop(SoundEvent sound, float volume, Level level, BlockPos pos, Predicate<BlockEntity> stillValid) {
        SoundManager manager = Minecraft.getInstance().getSoundManager();
        Loop playing = LOOPS.get(pos);
        // A loop the manager dropped without stopping it is replaced.
        if (playing != null && !playing.isStopped() && manager.isActive(playing)) {
            return;
        }
        Loop loop = new Loop(sound, volume, level, pos, stillValid);
        LOOPS.put(pos, loop);
        manager.play(loop);
    }

    private static final class Loop extends AbstractTickableSoundInstance {
        private final Level level;
        private final BlockPos pos;
        private final Predicate<BlockEntity> stillValid;

        Loop(SoundEvent sound, float volume, Level level, BlockPos pos, Predicate<BlockEntity> stillValid) {
            super(sound, SoundSource.BLOCKS);
            this.level = level;
            this.pos = pos;
            this.stillValid = stillValid;
            this.volume = volume;
            this.looping = true;
            x = pos.getX() + 0.5;
            y = pos.getY() + 0.5;
            z = pos.getZ() + 0.5;
        }

        @Override
        public void tick() {
            BlockEntity be = level.getBlockEntity(pos);
            if (be == null || be.isRemoved() || !stillValid.test(be)) {
                stop();
                LOOPS.remove(pos, this);
            }
        }
    }
}
