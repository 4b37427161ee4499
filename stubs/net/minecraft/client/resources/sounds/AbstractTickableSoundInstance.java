// Host stand-in: a sound ticked until it stops.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private boolean stopped;
    protected float volume = 1.0F;
    protected boolean looping;
    protected double x, y, z;

    /**
     * The source is dropped here, whereas the game keeps it as the sound's category.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source) { this.sound = sound; }

    public abstract void tick();

    public final void stop() { stopped = true; }
    public boolean isStopped() { return stopped; }
    @Override public SoundEvent getSound() { return sound; }
}
