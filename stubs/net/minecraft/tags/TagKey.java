// Host stand-in: a tag, read from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> MEMBERS = new HashMap<>();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }
    /// Stand-in only: whether the tag's file lists the value's id.
    public boolean contains(T value) {
        return MEMBERS.computeIfAbsent(this, TagKey::read).contains(BuiltInRegistries.REGISTRY.get(registry.identifier()).getKey(value));
    }
    private static Set<Identifier> read(TagKey<?> tag) {
        Set<Identifier> out = new HashSet<>();
        try (var in = TagKey.class.getResourceAsStream("/data/" + tag.location.namespace() + "/tags/"
                + tag.registry.identifier().path() + "/" + tag.location.path() + ".json")) {
            // A missing file gives an empty tag, and the result is cached for good. The game's
            // loader instead merges every pack's file, honours replace, and resolves nested tag
            // entries and optional entries.
            if (in != null) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")
                    .forEach(e -> out.add(Identifier.parse(e.getAsString())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
