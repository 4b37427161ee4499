// Host stand-in: config sides.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        SERVER
    }
}
