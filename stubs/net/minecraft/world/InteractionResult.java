// Host stand-in: the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL
}
