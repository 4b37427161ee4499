// Host stand-in: writes saved values into a tree.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record over a plain map here, whereas Minecraft's ValueOutput is an interface.
 */
public record ValueOutput(Map<String, Object> tree) {
    public ValueOutput child(String key) {
        ValueOutput child = new ValueOutput(new LinkedHashMap<>());
        tree.put(key, child.tree);
        return child;
    }
    public <T> void store(String key, Codec<T> codec, T value) { tree.put(key, codec.encode(value)); }
    public void putInt(String key, int value) { tree.put(key, value); }
    public void putString(String key, String value) { tree.put(key, value); }
    public void putBoolean(String key, boolean value) { tree.put(key, value); }
}
