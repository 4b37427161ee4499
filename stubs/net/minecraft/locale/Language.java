// Host stand-in: en_us text from assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /// Keys read kind.namespace.path, so each dotted part is tried as a namespace. A missing key shows itself.
    @SuppressWarnings("unchecked")
    public String getOrDefault(String key) {
        for (String part : key.split("\\.")) {
            String value = (String) byNamespace.computeIfAbsent(part, ns -> {
                var in = Language.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            }).get(key);
            if (value != null) return value;
        }
        return key;
    }
}
