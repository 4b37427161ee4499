// Host stand-in: ids mapped to values, in order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    /// Registering an id again replaces its value.
    public <V extends T> V register(Identifier id, V value) {
        byValue.remove(byId.put(id, value));
        byValue.put(value, id);
        return value;
    }
    public T get(Identifier id) { return byId.get(id); }
    public Identifier getKey(Object value) { return byValue.get(value); }
    public Set<Identifier> keySet() { return byId.keySet(); }
}
