// Host stand-in: a sound's volume category.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
