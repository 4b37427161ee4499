// Host stand-in: a level's saved data.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class DimensionDataStorage {
    private final Map<Identifier, Object> saved;
    private final Map<SavedDataType<SavedData>, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Map<Identifier, Object> saved) { this.saved = new HashMap<>(saved); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        Object tree = saved.get(type.id());
        // Saved trees are decoded without the type's data fixer, which vanilla applies to old data
        // first.
        return (T) loaded.computeIfAbsent((SavedDataType<SavedData>) type, t -> tree == null ? t.constructor().get() : t.codec().decode(tree));
    }

    /// Stand-in: saves the dirty data; clean data keeps its last saved tree.
    public Map<Identifier, Object> save() {
        loaded.forEach((type, data) -> {
            if (data.isDirty()) {
                saved.put(type.id(), type.codec().encode(data));
                data.setDirty(false);
            }
        });
        return saved;
    }
}
