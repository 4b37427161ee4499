// Host stand-in: en_us text read from assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    /** The few game keys the stand-in's own screens use; the game ships them in its own lang file. */
    private static final Map<String, String> GAME = Map.of("container.inventory", "Inventory");
    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /// Keys read kind.namespace.path, so each dotted part is tried as a namespace. A missing key shows itself.
    public synchronized String getOrDefault(String key) {
        for (String part : key.split("\\.")) {
            String value = byNamespace.computeIfAbsent(part, Language::load).get(key);
            if (value != null) return value;
        }
        return GAME.getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
