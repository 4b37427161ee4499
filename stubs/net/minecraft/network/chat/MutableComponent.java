// Host stand-in: text resolved when made, with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private final StringBuilder text;
    private @Nullable Integer color;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    public MutableComponent append(String s) { text.append(s); return this; }

    /** Appends the sibling's text; its colour is not kept. */
    public MutableComponent append(Component sibling) { return append(sibling.getString()); }

    public MutableComponent withStyle(ChatFormatting format) { return withColor(format.getColor()); }

    public MutableComponent withColor(int rgb) { color = rgb; return this; }

    @Override public @Nullable Integer getColor() { return color; }
    @Override public String getString() { return text.toString(); }
}
