// Host stand-in: a font whose glyphs are all 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) { return text.length() * 6; }

    /** The longest start of the text that fits in maxWidth. */
    public Component substrByWidth(Component text, int maxWidth) {
        String s = text.getString();
        return Component.literal(s.substring(0, Math.min(s.length(), maxWidth / 6)));
    }
}
