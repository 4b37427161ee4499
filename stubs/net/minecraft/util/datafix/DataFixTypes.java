// Host stand-in: kinds of saved data (no upgrades run).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
