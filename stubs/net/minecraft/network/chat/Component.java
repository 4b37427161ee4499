// Host stand-in: chat text, literal or translated from the lang file, with siblings and a colour.
package net.minecraft.network.chat;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public interface Component extends FormattedText {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    List<Component> getSiblings();

    /** RGB set by withStyle or withColor, null when unstyled. */
    @Nullable Integer getColor();
}
