// Host stand-in: a sound to be played at a position.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent getSound();
    float getVolume();
    boolean isLooping();
    double getX();
    double getY();
    double getZ();
}
