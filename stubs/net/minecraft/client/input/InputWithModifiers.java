// Host stand-in: an input carrying the modifier keys held with it.
package net.minecraft.client.input;

public interface InputWithModifiers {
    /** Bit 1 shift, 2 control, as the window system reports them. */
    int modifiers();
}
