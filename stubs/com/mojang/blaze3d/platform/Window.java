// Host stand-in: the game window: the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    final Set<Integer> keysDown = new HashSet<>();

    /** Stand-in: a run presses or releases a key (InputConstants.KEY_*). */
    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }
}
