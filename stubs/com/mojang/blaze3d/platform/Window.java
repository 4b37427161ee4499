// Host stand-in: the game window: a fixed GUI size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    private final Set<Integer> keysDown = new HashSet<>();

    /** Screens are laid out on a 480x270 GUI. */
    public int getGuiScaledWidth() { return 480; }
    public int getGuiScaledHeight() { return 270; }

    /** Stand-in: a run presses or releases a key (InputConstants.KEY_*). */
    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }

    boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
