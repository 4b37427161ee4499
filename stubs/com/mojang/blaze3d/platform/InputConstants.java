// Host stand-in: key codes and the key-held query.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_LSHIFT = 340, KEY_LCONTROL = 341, KEY_RSHIFT = 344, KEY_RCONTROL = 345;

    public static boolean isKeyDown(Window window, int key) { return window.keysDown.contains(key); }
}
