/*
 * A 16x16 button for one block face. It draws from two suppliers that are polled each frame, so it
 * always shows current state without being rebuilt. On press it hands itself to the callback,
 * which lets one handler serve all six faces by reading getDirection.
 */
package com.briveren.neovitae.client.widgets;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

public class SideToggleButton extends AbstractButton {
    private final Direction direction;
    private final BooleanSupplier allowed, pushing;
    private final Consumer<SideToggleButton> onPress;

    public SideToggleButton(int x, int y, Direction direction, Component label, BooleanSupplier allowed,
                            BooleanSupplier pushing, Consumer<SideToggleButton> onPress) {
        super(x, y, 16, 16, label);
        this.direction = direction;
        this.allowed = allowed;
        this.pushing = pushing;
        this.onPress = onPress;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        onPress.accept(this);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        // The border is chosen in priority order: white when hovered or focused, else amber while
        // pushing, else dark red.
        int border = isHoveredOrFocused() ? 0xFFFFFFFF : pushing.getAsBoolean() ? 0xFFFFB020 : 0xFF5A1C22;
        g.fill(x, y, x + 16, y + 16, border);
        // The inner 14x14 fill is green when the face is allowed and red otherwise.
        g.fill(x + 1, y + 1, x + 15, y + 15, allowed.getAsBoolean() ? 0xFF2E6B2E : 0xFF6B2424);
        // The label is centred at x + 8, the middle of the 16-pixel box, and drawn 4 pixels down.
        g.centeredText(Minecraft.getInstance().font, getMessage(), x + 8, y + 4, 0xFFE0D0D0);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput out) {
        defaultButtonNarrationText(out);
    }
}
