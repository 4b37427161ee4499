/*
 * Tells whether Control or Shift is held right now by polling the client window's key state.
 */
package com.briveren.neovitae.util.helper;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;

/** Either side's key counts. Client only. */
public final class KeyboardHelper {
    private KeyboardHelper() {}

    public static boolean isControlDown() {
        return isDown(InputConstants.KEY_LCONTROL, InputConstants.KEY_RCONTROL);
    }

    public static boolean isShiftDown() {
        return isDown(InputConstants.KEY_LSHIFT, InputConstants.KEY_RSHIFT);
    }

    /**
     * The right key is polled only when the left one is up, and either being held gives true.
     */
    private static boolean isDown(int left, int right) {
        var window = Minecraft.getInstance().getWindow();
        return InputConstants.isKeyDown(window, left) || InputConstants.isKeyDown(window, right);
    }
}
