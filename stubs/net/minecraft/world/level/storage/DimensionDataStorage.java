// Host stand-in: a level's saved data, decoded from the save on first use.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class DimensionDataStorage {
    private final Map<Identifier, Object> saved;
    private final Map<SavedDataType<?>, SavedData> loaded = new LinkedHashMap<>();

    public DimensionDataStorage(Map<Identifier, Object> saved) { this.saved = new LinkedHashMap<>(saved); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, t -> {
            Object tree = saved.get(type.id());
            return tree == null ? type.constructor().get() : type.codec().decode(tree);
        });
    }

    /// Stand-in: encodes the dirty data into the save and returns every saved tree by id. Clean
    /// data keeps the tree it was last saved with.
    public Map<Identifier, Object> save() {
        loaded.forEach((type, data) -> {
            if (data.isDirty()) {
                saved.put(type.id(), encode(type, data));
                data.setDirty(false);
            }
        });
        return new LinkedHashMap<>(saved);
    }

    @SuppressWarnings("unchecked")
    private static <T extends SavedData> Object encode(SavedDataType<T> type, SavedData data) {
        return type.codec().encode((T) data);
    }
}
