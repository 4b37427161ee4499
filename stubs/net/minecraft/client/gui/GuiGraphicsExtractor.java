// Host stand-in: keeps every draw call of a GUI frame, in order, at screen coordinates.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height) {}

    /** x is the left edge actually drawn, also for centred text. */
    public record Text(String text, int x, int y, int color) {}

    public record ItemIcon(ItemStack stack, int x, int y) {}

    public record TooltipLines(List<Component> lines, int x, int y) {}

    private final List<Record> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    /** Stand-in: what was drawn so far, of one kind. */
    public <T extends Record> List<T> drawn(Class<T> kind) {
        return drawn.stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = at(x1, y1), b = at(x2, y2);
        drawn.add(new Fill((int) a.x, (int) a.y, (int) b.x, (int) b.y, color));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        Vector2f p = at(x, y);
        drawn.add(new Blit(texture, (int) p.x, (int) p.y, u, v, width, height));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f p = at(x, y);
        drawn.add(new Text(text, (int) p.x, (int) p.y, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        text(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void item(ItemStack stack, int x, int y) {
        Vector2f p = at(x, y);
        drawn.add(new ItemIcon(stack.copy(), (int) p.x, (int) p.y));
    }

    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        drawn.add(new TooltipLines(List.copyOf(lines), x, y));
    }

    private Vector2f at(int x, int y) {
        return pose.transformPosition(x, y, new Vector2f());
    }
}
