// Host stand-in: playing sounds; tickable ones tick until stopped, others end next tick unless looping.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!active.contains(sound) && !(sound instanceof AbstractTickableSoundInstance t && t.isStopped())) {
            active.add(sound);
        }
    }

    public boolean isActive(SoundInstance sound) { return active.contains(sound); }

    /** Stand-in: what is playing now, in the order it started. */
    public List<SoundInstance> getActiveSounds() { return List.copyOf(active); }

    public void tick() {
        for (SoundInstance sound : List.copyOf(active)) {
            if (sound instanceof AbstractTickableSoundInstance t) {
                if (!t.isStopped()) t.tick();
                if (t.isStopped()) active.remove(t);
            } else if (!sound.isLooping()) {
                active.remove(sound);
            }
        }
    }
}
