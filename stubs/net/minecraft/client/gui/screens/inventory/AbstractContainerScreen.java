// Host stand-in: a screen over a menu, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    /** As the game's lang file has it. */
    protected final Component playerInventoryTitle = Component.literal("Inventory");
    /**
     * All label positions stay 0 here, whereas the game puts the title at 8,6 and the inventory
     * label 94 above the panel's bottom.
     */
    protected int imageWidth, imageHeight, leftPos, topPos, titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void tick() { containerTick(); }

    protected void containerTick() {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        // Slots and labels are placed relative to the panel's corner.
        g.originX = leftPos;
        g.originY = topPos;
        for (Slot slot : menu.slots) if (slot.hasItem()) g.item(slot.getItem(), slot.x, slot.y);
        extractLabels(g, mouseX, mouseY);
        g.originX = g.originY = 0;
        extractTooltip(g, mouseX, mouseY);
    }

    /**
     * Draws nothing in this stub, whereas the game's default draws the title and the inventory
     * label.
     */
    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {}

    protected void extractTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {}
}
