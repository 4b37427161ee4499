// Host stand-in: chat text, literal or from the lang file (%s takes an argument).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;
import net.minecraft.locale.Language;
import org.jetbrains.annotations.Nullable;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return literal(String.format(Locale.ROOT, Language.getInstance().getOrDefault(key),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
    }

    static MutableComponent literal(String text) { return new MutableComponent(text); }
    static MutableComponent empty() { return literal(""); }

    String getString();

    /** RGB set by withStyle or withColor, null when unstyled. */
    @Nullable Integer getColor();
}
