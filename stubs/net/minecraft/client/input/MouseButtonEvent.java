// Host stand-in: a mouse press; button 0 left, 1 right.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) implements InputWithModifiers {
}
