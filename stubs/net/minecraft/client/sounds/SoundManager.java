// Host stand-in: playing sounds; tickable ones tick until stopped, others end next tick.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!active.contains(sound)) active.add(sound);
    }

    public boolean isActive(SoundInstance sound) { return active.contains(sound); }

    /** Stand-in: what is playing now, in the order it started. */
    public List<SoundInstance> getActiveSounds() { return List.copyOf(active); }

    public void tick() {
        active.removeIf(s -> {
            if (s instanceof AbstractTickableSoundInstance t && !t.isStopped()) t.tick();
            return !(s instanceof AbstractTickableSoundInstance t) || t.isStopped();
        });
    }
}
