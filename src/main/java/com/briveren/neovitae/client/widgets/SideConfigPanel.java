package com.briveren.neovitae.client.widgets;

import com.briveren.neovitae.common.network.SetOutputFacePayload;
import com.briveren.neovitae.common.network.SetSideConfigPayload;
import com.briveren.neovitae.common.sideconfig.OutputFaceConfigurable;
import com.briveren.neovitae.common.sideconfig.SlotSideConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The {@code D/U/N/S/W/E} side-config widget. Builds six {@link SideToggleButton}s at
 * caller-given screen positions, bound to one {@link SlotSideConfig} and a live slot-group index
 * supplied through suppliers. Left-click toggles whether the active group is allowed on a side,
 * sending the change to the server. Right-click designates the single output-push face for
 * the push group.
 */
public class SideConfigPanel {

    /**
     * EnumMap iterates in Direction declaration order, so tooltips and click hit-tests visit down,
     * up, north, south, west, east.
     */
    private final Map<Direction, SideToggleButton> buttons = new EnumMap<>(Direction.class);

    private final BlockPos pos;
    private final SlotSideConfig config;
    private final IntSupplier activeGroup;
    private final IntFunction<Component> groupName;

    // Output-face push: a single designated face, independent of the allowed-set gating.
    // Right-click on a side (for the push group) toggles it here and sends it to the server.
    private final int pushGroup;
    /**
     * When null, right-click handling and the push lines in tooltips are both off.
     */
    @Nullable private final OutputFaceConfigurable pushTarget;

    /**
     * @param pos         the block position config changes are sent for
     * @param config      the side config (client-side view)
     * @param activeGroup the slot group currently selected, or {@code -1} for none
     * @param groupName   maps a group index to a display label for tooltips
     * @param pushGroup   the group whose output face is set on right-click
     * @param pushTarget  the object to read/write the output face on, or
     *                    {@code null} to disable right-click output-face targeting
     */
    public SideConfigPanel(BlockPos pos, SlotSideConfig config, IntSupplier activeGroup,
                           IntFunction<Component> groupName, int pushGroup, @Nullable OutputFaceConfigurable pushTarget) {
        this.pos = pos;
        this.config = config;
        this.activeGroup = activeGroup;
        this.groupName = groupName;
        this.pushGroup = pushGroup;
        this.pushTarget = pushTarget;
    }

    /**
     * Build and register the six buttons (hidden until a group is active) in a two-column grid,
     * anchored so (x, y) is the top-left of the down button.
     */
    public void create(Consumer<SideToggleButton> add, int x, int y) {
        // Clearing drops buttons from an earlier call, so only the newest six receive visibility
        // and tooltip updates.
        buttons.clear();
        addButton(add, x, y, Direction.DOWN, "D");
        // The grid has 18-pixel steps: columns x and x+18, rows y, y+18 and y+36.
        addButton(add, x + 18, y, Direction.UP, "U");
        addButton(add, x, y + 18, Direction.NORTH, "N");
        addButton(add, x + 18, y + 18, Direction.SOUTH, "S");
        addButton(add, x, y + 36, Direction.WEST, "W");
        addButton(add, x + 18, y + 36, Direction.EAST, "E");
        // This applies visibility and tooltips for the current group straight away instead of
        // waiting for the next tick.
        tick();
    }

    private void addButton(Consumer<SideToggleButton> add, int x, int y, Direction direction, String label) {
        SideToggleButton button = new SideToggleButton(x, y, direction, Component.literal(label),
                () -> isAllowed(direction),
                () -> isPushing(direction),
                b -> toggleAllowed(direction));
        // Buttons start hidden; tick shows them once the active group is 0 or more.
        button.visible = false;
        buttons.put(direction, button);
        add.accept(button);
    }

    private boolean isAllowed(Direction direction) {
        int group = activeGroup.getAsInt();
        // Group -1 means none is active; the short-circuit keeps a negative index away from the
        // config.
        return group >= 0 && config.isAllowed(group, direction);
    }

    /**
     * True when this face is the one output-push face (and the active group is the push
     * group) — paints the button active so the player sees which side items route out of.
     */
    private boolean isPushing(Direction direction) {
        return pushTarget != null && activeGroup.getAsInt() == pushGroup
                && pushTarget.getOutputFace() == direction;
    }

    private void toggleAllowed(Direction direction) {
        int group = activeGroup.getAsInt();
        if (group < 0) return;
        // The client view changes first so the button repaints at once; the same new state is then
        // sent to the server.
        boolean newState = !config.isAllowed(group, direction);
        config.setAllowed(group, direction, newState);
        ClientPacketDistributor.sendToServer(
                new SetSideConfigPayload(pos, group, direction.get3DDataValue(), newState));
        refreshTooltips();
    }

    /**
     * Right-click on a side toggles that side as the single output-push face for the
     * push group. Re-right-clicking the current face clears it.
     *
     * @return {@code true} if the click targeted one of this panel's buttons and was consumed
     */
    public boolean mouseClicked(MouseButtonEvent event) {
        // Button 1 is the right mouse button. Returning false leaves the click to other handlers.
        if (event.button() != 1 || pushTarget == null) return false;
        if (activeGroup.getAsInt() != pushGroup) return false;
        for (SideToggleButton button : buttons.values()) {
            // Hidden buttons are skipped, so clicks do nothing while no group is active.
            if (!button.visible || !button.isMouseOver(event.x(), event.y())) continue;
            // Right-clicking the current face clears it (null); any other face replaces it.
            Direction face = pushTarget.getOutputFace() == button.getDirection() ? null : button.getDirection();
            pushTarget.setOutputFace(face);
            ClientPacketDistributor.sendToServer(
                    new SetOutputFacePayload(pos, face == null ? -1 : face.get3DDataValue()));
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.4f, 1.0f);
            }
            refreshTooltips();
            // Only the first button under the cursor is handled.
            return true;
        }
        return false;
    }

    /** Show the buttons only while a group is active, and keep tooltips current. */
    public void tick() {
        boolean active = activeGroup.getAsInt() >= 0;
        for (SideToggleButton button : buttons.values()) {
            button.visible = active;
        }
        // Tooltips are not rebuilt while no group is active.
        if (active) refreshTooltips();
    }

    private void refreshTooltips() {
        int group = activeGroup.getAsInt();
        if (group < 0) return;
        Component name = groupName.apply(group);
        for (Map.Entry<Direction, SideToggleButton> entry : buttons.entrySet()) {
            Direction dir = entry.getKey();
            List<Component> lines = new ArrayList<>();
            lines.add(Component.translatable("gui.neovitae.tabula_vitae.side_button",
                    Component.translatable("gui.neovitae.side." + dir.getName()).withStyle(ChatFormatting.WHITE),
                    name));
            boolean allowed = config.isAllowed(group, dir);
            lines.add(allowed
                    ? Component.translatable("gui.neovitae.tabula_vitae.side_allowed").withStyle(ChatFormatting.GREEN)
                    : Component.translatable("gui.neovitae.tabula_vitae.side_blocked").withStyle(ChatFormatting.RED));
            lines.add(Component.translatable("gui.neovitae.tabula_vitae.side_hint").withStyle(ChatFormatting.GRAY));
            // Push lines appear only when right-click targeting is enabled and the push group is
            // the active one.
            if (pushTarget != null && group == pushGroup) {
                lines.add(isPushing(dir)
                        ? Component.translatable("gui.neovitae.side_pushing").withStyle(ChatFormatting.GOLD)
                        : Component.translatable("gui.neovitae.side_push_hint").withStyle(ChatFormatting.GRAY));
            }
            // Each call builds a fresh tooltip for every button, so allowed/blocked and push state
            // follow the latest change.
            entry.getValue().setTooltip(Tooltip.create(joinLines(lines)));
        }
    }

    private static Component joinLines(List<Component> lines) {
        MutableComponent root = Component.empty();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                // A newline goes between lines but not after the last one.
                root.append("\n");
            }
            root.append(lines.get(i));
        }
        return root;
    }
}
