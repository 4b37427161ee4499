// Host stand-in: reads saved values from a tree.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;

/**
 * A record over a plain map here, whereas Minecraft's ValueInput is an interface.
 */
public record ValueInput(Map<?, ?> tree) {
    public Optional<ValueInput> child(String key) { return tree.get(key) instanceof Map<?, ?> child ? Optional.of(new ValueInput(child)) : Optional.empty(); }
    /// A value that does not decode reads as absent.
    public <T> Optional<T> read(String key, Codec<T> codec) {
        try {
            return Optional.ofNullable(tree.get(key)).map(codec::decode);
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }
    public int getIntOr(String key, int defaultValue) { return read(key, Codec.INT).orElse(defaultValue); }
    public String getStringOr(String key, String defaultValue) { return read(key, Codec.STRING).orElse(defaultValue); }
    public boolean getBooleanOr(String key, boolean defaultValue) { return read(key, Codec.BOOL).orElse(defaultValue); }
}
