// Host stand-in: a font whose glyphs are all 6 px wide, lines 9 px high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    /** The longest start of the text that fits in maxWidth. */
    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        String s = text.getString();
        String cut = s.substring(0, Math.max(0, Math.min(s.length(), maxWidth / GLYPH_WIDTH)));
        return () -> cut;
    }
}
