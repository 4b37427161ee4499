/*
 * Draws a button with a solid dark fill and a one-pixel border that turns white when it is hovered
 * or focused. When the icon supplier yields a non-empty stack, the stack is drawn centered;
 * otherwise the label supplier is read again each frame and drawn as centered text. A press hands
 * the button itself to the callback.
 */
package com.briveren.neovitae.client.widgets;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Flat, minimal-chrome button — a solid dark fill with a one-pixel border that turns white
 * when hovered or focused, drawn at arbitrary size and position. Shows a centered item icon
 * when one is supplied, otherwise a live text label.
 */
public class FlatButton extends AbstractButton {
    private static final int FILL = 0xFF2A1416;
    private static final int BORDER_HOVER = 0xFFFFFFFF;
    private static final int BORDER_IDLE = 0xFF5A1C22;
    private static final int TEXT_COLOR = 0xFFE0D0D0;

    private final Supplier<Component> label;
    private final Supplier<ItemStack> icon;
    private final Consumer<FlatButton> onPress;

    public FlatButton(int x, int y, int width, int height, Supplier<Component> label, Consumer<FlatButton> onPress) {
        // The icon supplier always yields an empty stack, so this button always draws its text
        // label.
        this(x, y, width, height, label, () -> ItemStack.EMPTY, onPress);
    }

    public FlatButton(int x, int y, int width, int height, Supplier<Component> label, Supplier<ItemStack> icon, Consumer<FlatButton> onPress) {
        // The label is read once here to set the initial message. After that, only the text branch
        // of extractContents refreshes it.
        super(x, y, width, height, label.get());
        this.label = label;
        this.icon = icon;
        this.onPress = onPress;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.onPress.accept(this);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        int border = isHoveredOrFocused() ? BORDER_HOVER : BORDER_IDLE;

        // The fill is inset by one pixel on every side, and the four border strips cover that
        // edge. For w=20, the fill spans x+1 to x+19, and the side strips sit at x and x+19.
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, FILL);
        g.fill(x, y, x + w, y + 1, border);
        g.fill(x, y + h - 1, x + w, y + h, border);
        g.fill(x, y, x + 1, y + h, border);
        g.fill(x + w - 1, y, x + w, y + h, border);

        ItemStack stack = this.icon.get();
        if (!stack.isEmpty()) {
            // The item is drawn at 16 pixels, so a 20x20 button places it at an offset of (2, 2).
            g.item(stack, x + (w - 16) / 2, y + (h - 16) / 2);
        } else {
            Font font = Minecraft.getInstance().font;
            // Re-set the message every frame so the label follows the supplied text.
            this.setMessage(this.label.get());
            // For h=20, the text sits 6 pixels below the top, at x + 10 horizontally.
            g.centeredText(font, this.getMessage(), x + w / 2, y + (h - 8) / 2, TEXT_COLOR);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput out) {
        this.defaultButtonNarrationText(out);
    }
}
