// Host stand-in: an input with modifier keys.
package net.minecraft.client.input;

public interface InputWithModifiers {
}
