// Host stand-in: text resolved when read; %s and %1$s take its arguments.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.IllegalFormatException;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private final @Nullable String literal;
    private final @Nullable String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private @Nullable Integer color;

    MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return withColor(format.getColor());
    }

    public MutableComponent withColor(int rgb) {
        color = rgb;
        return this;
    }

    @Override public List<Component> getSiblings() { return siblings; }
    @Override public @Nullable Integer getColor() { return color; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    /** A pattern that does not fit its arguments shows the key, as in the game. */
    private String translate() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof FormattedText t ? t.getString() : a).toArray();
        try {
            return String.format(Locale.ROOT, Language.getInstance().getOrDefault(key), shown);
        } catch (IllegalFormatException e) {
            return key;
        }
    }
}
