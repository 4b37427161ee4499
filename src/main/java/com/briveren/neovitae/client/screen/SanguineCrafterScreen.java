/*
 * Drives the client GUI of a sanguine crafter through its menu and the menu's block entity.
 * Buttons and the limit control first change settings on the client copy of the block entity and
 * then send a setting payload to the server, with kind 0 for mode, 1 for redstone mode and 2 for
 * output limit. Synced menu data feeds the progress arrow, the status line and the hover tooltip,
 * while the block entity's active side group decides which slots are highlighted. Tooltips are
 * rebuilt after init, after each sent setting and on every container tick.
 */
package com.briveren.neovitae.client.screen;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.client.widgets.FlatButton;
import com.briveren.neovitae.client.widgets.SideConfigPanel;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.common.menu.SanguineCrafterMenu;
import com.briveren.neovitae.common.network.SanguineCrafterSettingPayload;
import com.briveren.neovitae.common.network.SanguineCrafterTemplatePayload;
import com.briveren.neovitae.util.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * 212x244 client GUI: arrow progress, status line, side config panel, mode/redstone/limit buttons.
 */
public class SanguineCrafterScreen extends AbstractContainerScreen<SanguineCrafterMenu> {
    private static final Identifier BACKGROUND = NeoVitae.rl("textures/gui/sanguine_crafter.png");
    private static final int ARROW_X = 66, ARROW_Y = 37, ARROW_W = 24, ARROW_H = 16;
    /**
     * Upper bound for the output limit when scrolling; a limit of 0 or less is shown as none.
     */
    private static final int MAX_LIMIT = 576;

    private SideConfigPanel sidePanel;
    private FlatButton modeButton;
    private FlatButton redstoneButton;
    private FlatButton limitButton;

    public SanguineCrafterScreen(SanguineCrafterMenu menu, Inventory playerInventory, Component title) {
        // The image is 212 by 244 pixels, and the label positions are relative to its top-left
        // corner.
        super(menu, playerInventory, title, 212, 244);
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 152;
    }

    @Override
    protected void init() {
        super.init();
        SanguineCrafterBlockEntity tile = menu.tile;
        // The panel gets activeGroup through a supplier rather than a copied value, and it is
        // placed at 157,56 inside the image.
        sidePanel = new SideConfigPanel(tile.getBlockPos(), tile.getSideConfig(),
                () -> tile.activeGroup, SanguineCrafterScreen::groupName,
                SanguineCrafterBlockEntity.GROUP_OUTPUT, tile);
        sidePanel.create(this::addRenderableWidget, leftPos + 157, topPos + 56);

        // A click advances to the next mode and stores it on the client block entity at once, so
        // the label changes, then sends the mode's ordinal as setting kind 0.
        modeButton = addRenderableWidget(new FlatButton(leftPos + 8, topPos + 78, 54, 14,
                () -> Component.translatable(modeKey(tile.getMode()) + ".short"), b -> {
            SanguineCrafterBlockEntity.Mode next = tile.getMode().next();
            tile.setMode(next);
            sendSetting(0, next.ordinal());
        }));
        // Passes an empty label and an item icon chosen by the current redstone mode; a click
        // cycles the mode and sends setting kind 1.
        redstoneButton = addRenderableWidget(new FlatButton(leftPos + 66, topPos + 77, 16, 16,
                Component::empty,
                () -> redstoneIcon(tile.getRedstoneMode()), b -> {
            SanguineCrafterBlockEntity.RedstoneMode next = tile.getRedstoneMode().next();
            tile.setRedstoneMode(next);
            sendSetting(1, next.ordinal());
        }));
        // A click does nothing; the limit changes only by scrolling over the button or by a right
        // click that resets it, both handled in the mouse methods.
        limitButton = addRenderableWidget(new FlatButton(leftPos + 86, topPos + 78, 62, 14,
                () -> tile.getOutputLimit() <= 0
                        ? Component.translatable("gui.neovitae.sanguine_crafter.limit.none")
                        : Component.translatable("gui.neovitae.sanguine_crafter.limit.value", tile.getOutputLimit()),
                b -> {
                }));
        // This call must come after all three buttons exist, since refreshTooltips sets a tooltip
        // on each of them.
        refreshTooltips();
    }

    /**
     * Sends one setting change along with the block position, then rebuilds the tooltips so they
     * show the value just set.
     */
    private void sendSetting(int kind, int value) {
        ClientPacketDistributor.sendToServer(
                new SanguineCrafterSettingPayload(menu.tile.getBlockPos(), kind, value));
        refreshTooltips();
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        sidePanel.tick();
        // Refreshing on each tick lets the tooltips follow values that change without going
        // through this screen's buttons.
        refreshTooltips();
    }

    private void refreshTooltips() {
        SanguineCrafterBlockEntity tile = menu.tile;
        modeButton.setTooltip(Tooltip.create(lines(
                Component.translatable("gui.neovitae.sanguine_crafter.mode",
                        Component.translatable(modeKey(tile.getMode())).withStyle(ChatFormatting.YELLOW)),
                Component.translatable(modeKey(tile.getMode()) + ".desc").withStyle(ChatFormatting.GRAY),
                Component.translatable("gui.neovitae.sanguine_crafter.click_to_change").withStyle(ChatFormatting.DARK_GRAY))));
        redstoneButton.setTooltip(Tooltip.create(lines(
                Component.translatable("gui.neovitae.sanguine_crafter.redstone",
                        Component.translatable("gui.neovitae.sanguine_crafter.redstone."
                                + tile.getRedstoneMode().name().toLowerCase(Locale.ROOT)).withStyle(ChatFormatting.YELLOW)),
                Component.translatable("gui.neovitae.sanguine_crafter.click_to_change").withStyle(ChatFormatting.DARK_GRAY))));
        limitButton.setTooltip(Tooltip.create(lines(
                Component.translatable("gui.neovitae.sanguine_crafter.limit.desc"),
                Component.translatable("gui.neovitae.sanguine_crafter.limit.scroll").withStyle(ChatFormatting.GRAY),
                Component.translatable("gui.neovitae.sanguine_crafter.limit.reset").withStyle(ChatFormatting.GRAY))));
    }

    /**
     * Joins the parts into one component with a newline between neighbours and none at the end;
     * with no parts, the result is an empty component.
     */
    private static Component lines(Component... parts) {
        MutableComponent out = Component.empty();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) out.append("\n");
            out.append(parts[i]);
        }
        return out;
    }

    private static String modeKey(SanguineCrafterBlockEntity.Mode mode) {
        // Locale.ROOT keeps the key independent of the user's default locale when the enum name is
        // lower-cased.
        return "gui.neovitae.sanguine_crafter.mode." + mode.name().toLowerCase(Locale.ROOT);
    }

    private static ItemStack redstoneIcon(SanguineCrafterBlockEntity.RedstoneMode mode) {
        return switch (mode) {
            case IGNORED -> new ItemStack(Items.GUNPOWDER);
            case HIGH -> new ItemStack(Items.REDSTONE);
            case LOW -> new ItemStack(Items.REDSTONE_TORCH);
        };
    }

    private static Component groupName(int group) {
        // Any group value not listed here, including a negative one, maps to the shards key.
        String key = switch (group) {
            case SanguineCrafterBlockEntity.GROUP_INPUT -> "input";
            case SanguineCrafterBlockEntity.GROUP_OUTPUT -> "output";
            case SanguineCrafterBlockEntity.GROUP_ORB -> "orb";
            case SanguineCrafterBlockEntity.GROUP_GEM -> "gem";
            default -> "shards";
        };
        return Component.translatable("gui.neovitae.sanguine_crafter.group." + key)
                .withStyle(ChatFormatting.YELLOW);
    }

    /** Sets one template slot to a single copy of the given stack and sends the template to the server. */
    public void setTemplateSlotFromJei(int index, ItemStack stack) {
        // Empty stacks are ignored. The other slots are copied from the block entity so the list
        // shares no stacks with it, and the chosen slot gets a one-item copy.
        if (stack.isEmpty()) return;
        SanguineCrafterBlockEntity tile = menu.tile;
        List<ItemStack> template = new ArrayList<>(SanguineCrafterBlockEntity.TEMPLATE_SIZE);
        for (int i = 0; i < SanguineCrafterBlockEntity.TEMPLATE_SIZE; i++) {
            template.add(i == index ? stack.copyWithCount(1) : tile.template.getStackInSlot(i).copy());
        }
        // In AUTO mode the template is applied and sent with CRAFTING as its mode; any other mode
        // passes through unchanged.
        SanguineCrafterBlockEntity.Mode mode = tile.getMode() == SanguineCrafterBlockEntity.Mode.AUTO
                ? SanguineCrafterBlockEntity.Mode.CRAFTING : tile.getMode();
        tile.setTemplate(mode, template);
        ClientPacketDistributor.sendToServer(
                new SanguineCrafterTemplatePayload(tile.getBlockPos(), mode.ordinal(), template));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // The side panel gets the first chance at every click, so a click it consumes never
        // reaches the limit button or the slots.
        if (sidePanel.mouseClicked(event)) return true;
        // Right click on the limit button resets it
        if (event.button() == 1 && limitButton.isMouseOver(event.x(), event.y())) {
            menu.tile.setOutputLimit(0);
            sendSetting(2, 0);
            return true;
        }
        return super.mouseClicked(event, isDoubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0 && limitButton.isMouseOver(mouseX, mouseY)) {
            // Control takes precedence over Shift, giving steps of 64, 10 or 1.
            int step = KeyboardHelper.isControlDown() ? 64 : KeyboardHelper.isShiftDown() ? 10 : 1;
            int current = menu.tile.getOutputLimit();
            // The result is clamped to 0..576, so Ctrl-scrolling up from 570 gives 576, while
            // scrolling down at 0 changes nothing and sends no packet.
            int next = Math.max(0, Math.min(MAX_LIMIT,
                    current + (scrollY > 0 ? step : -step)));
            if (next != current) {
                menu.tile.setOutputLimit(next);
                sendSetting(2, next);
            }
            // The scroll is consumed even when the value did not change, so it never reaches the
            // parent screen while the mouse is over the button.
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private SanguineCrafterBlockEntity.Status status() {
        // The status comes from synced menu data as an index, which Status.byIndex converts.
        return SanguineCrafterBlockEntity.Status.byIndex(menu.getData(SanguineCrafterMenu.DATA_STATUS));
    }

    private static int statusColor(SanguineCrafterBlockEntity.Status status) {
        // Colors are ARGB: green while crafting, grey for idle, disabled and limit reached, and
        // red for every other status.
        return switch (status) {
            case CRAFTING -> 0xFF60C060;
            case IDLE, DISABLED, LIMIT_REACHED -> 0xFFA0A0A0;
            default -> 0xFFE05050;
        };
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(this.font, this.title, titleLabelX, titleLabelY, 0xFFB0A0A0, false);
        graphics.text(this.font, this.playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFFB0A0A0, false);

        SanguineCrafterBlockEntity.Status status = status();
        Component statusText = Component.translatable("gui.neovitae.sanguine_crafter.status."
                + status.name().toLowerCase(Locale.ROOT));
        // The status text is clipped to 146 pixels, the same width as the hover area in
        // isOverStatus.
        graphics.text(this.font, this.font.substrByWidth(statusText, 146).getString(),
                8, 98, statusColor(status), false);
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
        // Hovering over the arrow or the status line adds a detail tooltip after the default
        // tooltip handling has run.
        if (isOverArrow(mouseX, mouseY) || isOverStatus(mouseX, mouseY)) {
            List<Component> tooltip = new ArrayList<>();
            SanguineCrafterBlockEntity.Status status = status();
            tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.status."
                    + status.name().toLowerCase(Locale.ROOT)).withColor(statusColor(status) & 0xFFFFFF));
            tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.parallel",
                    menu.getData(SanguineCrafterMenu.DATA_PARALLEL))
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.speed",
                    menu.getData(SanguineCrafterMenu.DATA_SPEED))
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.charges",
                    menu.getData(SanguineCrafterMenu.DATA_RUINA_CHARGE), menu.getData(SanguineCrafterMenu.DATA_INVICTUS_CHARGE))
                    .withStyle(ChatFormatting.GRAY));
            SanguineCrafterBlockEntity.ChunkLoading chunk = SanguineCrafterBlockEntity.ChunkLoading.byIndex(
                    menu.getData(SanguineCrafterMenu.DATA_CHUNK_LOADING));
            tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.chunk_loading."
                    + chunk.name().toLowerCase(Locale.ROOT)).withStyle(ChatFormatting.GRAY));
            // The owner line is added only when an owner name is set.
            if (!menu.tile.getOwnerName().isEmpty()) {
                tooltip.add(Component.translatable("gui.neovitae.sanguine_crafter.owner", menu.tile.getOwnerName())
                        .withStyle(ChatFormatting.DARK_GRAY));
            }
            graphics.setTooltipForNextFrame(this.font, tooltip, Optional.empty(), mouseX, mouseY);
        }
    }

    private boolean isOverArrow(double mouseX, double mouseY) {
        int x = leftPos + ARROW_X, y = topPos + ARROW_Y;
        // The bounds are half-open, so the hit area is exactly 24 by 16 pixels starting at the
        // arrow's top-left corner.
        return mouseX >= x && mouseX < x + ARROW_W && mouseY >= y && mouseY < y + ARROW_H;
    }

    private boolean isOverStatus(double mouseX, double mouseY) {
        int x = leftPos + 8, y = topPos + 96;
        // Covers 146 by 11 pixels starting at y 96, around the status text drawn at y 98.
        return mouseX >= x && mouseX < x + 146 && mouseY >= y && mouseY < y + 11;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Background panel.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, 0, 0,
                imageWidth, imageHeight, 256, 256);

        // Progress arrow (texture at u=212, 24x16), progress is in thousandths.
        int progress = Math.max(0, Math.min(1000, menu.getData(SanguineCrafterMenu.DATA_PROGRESS)));
        // The width is scaled by truncating division: a progress of 500 gives 12 pixels, while
        // anything below 42 gives 0, so the arrow is skipped.
        int arrow = progress * ARROW_W / 1000;
        if (arrow > 0) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos + ARROW_X, topPos + ARROW_Y,
                    212, 0, arrow, ARROW_H, 256, 256);
        }

        // Slot highlights for the active side group.
        int active = menu.tile.activeGroup;
        // A negative active group draws no highlights.
        if (active >= 0) {
            // Output slots use the highlight one row down at v=16 and every other group uses v=0,
            // both taken from the 16-pixel strip at u=236.
            float u = active == SanguineCrafterBlockEntity.GROUP_OUTPUT ? 16 : 0;
            // Only the crafter's own menu slots are checked against groupOf.
            for (int i = 0; i < SanguineCrafterBlockEntity.SLOT_COUNT; i++) {
                if (SanguineCrafterBlockEntity.groupOf(i) == active) {
                    Slot slot = menu.getSlot(i);
                    graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND,
                            leftPos + slot.x, topPos + slot.y, 236, u, 16, 16, 256, 256);
                }
            }
        }
    }
}
