// Host stand-in: a button: draws itself and its tooltip, presses on a left click.
package net.minecraft.client.gui.components;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractButton {
    public boolean visible = true;
    private final int x, y, width, height;
    private Component message;
    private @Nullable Tooltip tooltip;
    private boolean hovered;

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public abstract void onPress(InputWithModifiers input);

    protected abstract void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput out);

    public final void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        hovered = isMouseOver(mouseX, mouseY);
        extractContents(g, mouseX, mouseY, partialTick);
        if (hovered && tooltip != null) g.setTooltipForNextFrame(Minecraft.getInstance().font,
                Stream.of(tooltip.message().getString().split("\n")).<Component>map(Component::literal).toList(),
                Optional.empty(), mouseX, mouseY);
    }

    /**
     * Unlike the real widget, there is no active flag to check and no click sound is played.
     */
    public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
        if (e.button() != 0 || !isMouseOver(e.x(), e.y())) return false;
        onPress(e);
        return true;
    }

    public boolean isMouseOver(double mx, double my) {
        return visible && mx >= x && mx < x + width && my >= y && my < y + height;
    }

    protected void defaultButtonNarrationText(NarrationElementOutput out) { out.add(message); }
    /**
     * Only the mouse counts here, while the real method is also true when the widget has keyboard
     * focus.
     */
    public boolean isHoveredOrFocused() { return hovered; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }
}
