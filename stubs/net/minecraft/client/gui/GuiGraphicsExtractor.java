// Host stand-in: records every draw call of a GUI frame, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height) {}
    /** x is the left edge actually drawn, also for centred text. */
    public record Text(String text, int x, int y, int color) {}
    public record ItemIcon(ItemStack stack, int x, int y) {}
    public record TooltipLines(List<Component> lines, int x, int y) {}

    private final List<Record> drawn = new ArrayList<>();
    /** Stand-in for the pose: where the caller's (0, 0) lands on screen. */
    public int originX, originY;

    /** Stand-in: what was drawn so far, of one kind. */
    public <T extends Record> List<T> drawn(Class<T> kind) {
        return drawn.stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1 + originX, y1 + originY, x2 + originX, y2 + originY, color));
    }

    /**
     * The pipeline and texture size are dropped, though the real blit needs the texture size to
     * map u and v onto the texture.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Blit(texture, x + originX, y + originY, u, v, width, height));
    }

    /**
     * The font and shadow flag are ignored, so no shadow is recorded.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, x + originX, y + originY, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        text(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void item(ItemStack stack, int x, int y) { drawn.add(new ItemIcon(stack.copy(), x + originX, y + originY)); }

    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        drawn.add(new TooltipLines(List.copyOf(lines), x, y));
    }
}
