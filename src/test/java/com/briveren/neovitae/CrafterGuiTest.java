/*
 * Drives the sanguine crafter's menu and screen on both sides. open builds a CrafterRig and has
 * the player use the controller, leaving the server menu in sm, the client menu in cm and the
 * screen in s. Slot clicks mostly go to the server menu, while presses, scrolls and draws go
 * through the screen, and GuiGraphicsExtractor records what was drawn for the checks.
 */
package com.briveren.neovitae;

import static com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity.Mode.*;
import static com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity.*;
import static com.briveren.neovitae.common.menu.SanguineCrafterMenu.*;
import static net.minecraft.world.inventory.ContainerInput.*;
import static org.junit.jupiter.api.Assertions.*;

import com.briveren.neovitae.client.particle.ColoredParticleOptions;
import com.briveren.neovitae.client.screen.SanguineCrafterScreen;
import com.briveren.neovitae.common.NVSounds;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity.RedstoneMode;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity.Status;
import com.briveren.neovitae.common.item.NVItems;
import com.briveren.neovitae.common.menu.AbstractGhostMenu.GhostSlot;
import com.briveren.neovitae.common.menu.SanguineCrafterMenu;
import com.briveren.neovitae.common.particle.NVParticles;
import com.briveren.neovitae.common.recipe.tabulavitae.TabulaVitaeRecipe;
import com.briveren.neovitae.util.helper.AnimaHelper;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CrafterGuiTest {
    CrafterRig r;
    SanguineCrafterMenu sm, cm;
    SanguineCrafterScreen s;
    final Minecraft mc = Minecraft.getInstance();

    /**
     * swift sets the swift casing count; the player stands two blocks south of the controller and
     * clicks its top face.
     */
    void open(int swift) {
        r = new CrafterRig(0, swift);
        r.player.setPos(8.5, 64, 11.5);
        r.level.getBlockState(r.controller).useWithoutItem(r.level, r.player,
                new BlockHitResult(new Vec3(8.5, 65, 9.5), Direction.UP, r.controller, false));
        sm = (SanguineCrafterMenu) r.player.containerMenu;
        cm = (SanguineCrafterMenu) mc.player.containerMenu;
        s = (SanguineCrafterScreen) mc.screen;
    }

    /// A 100-tick tabula recipe from one iron, with EV and a Ruina shard.
    void craft() {
        r.game.server().getRecipeManager().addRecipe(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, NeoVitae.rl("x")),
                new TabulaVitaeRecipe(List.of(Ingredient.of(Items.IRON_INGOT)), new ItemStack(Items.STICK), 0, 0, 100)));
        AnimaHelper.getAnima(r.player.getUUID()).add(1000);
        r.tile.inv.setStackInSlot(0, new ItemStack(Items.IRON_INGOT));
        r.tile.inv.setStackInSlot(RUINA_SLOT, new ItemStack(NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get()));
    }

    void click(int slot, int button, ItemStack carried) {
        // The carried stack is set first because a PICKUP click acts on what the cursor holds.
        sm.setCarried(carried);
        sm.clicked(slot, button, PICKUP, r.player);
    }

    void press(int x, int y, int button) {
        s.mouseClicked(new MouseButtonEvent(x, y, button, 0), false);
    }

    GuiGraphicsExtractor draw(int x, int y) {
        var g = new GuiGraphicsExtractor();
        s.extractRenderState(g, x, y, 0);
        return g;
    }

    @Test
    void menu() {
        open(1);
        assertTrue(draw(0, 0).drawn(Text.class).stream().anyMatch(t -> t.text().equals("Idle")));
        assertSame(r.tile, sm.tile);
        assertSame(mc.level.getBlockEntity(r.controller), cm.tile);
        assertNotSame(r.tile, cm.tile);
        assertEquals(76, cm.slots.size());
        assertFalse(cm.getSlot(INVICTUS_SLOT) instanceof GhostSlot);
        assertInstanceOf(GhostSlot.class, cm.getSlot(TEMPLATE_START));
        assertEquals(9, cm.getSlot(PLAYER_START).getContainerSlot());
        assertEquals(162, cm.getSlot(PLAYER_START).y);
        assertEquals(220, cm.getSlot(75).y);
        // The ghost slot stores one copy and leaves the carried five, and setting a template
        // switches the crafter from the mode it opens in to CRAFTING; templateRules shows TABULA
        // is kept.
        click(TEMPLATE_START, 0, new ItemStack(Items.IRON_INGOT, 5));
        assertEquals(1, r.tile.template.getStackInSlot(0).getCount());
        assertEquals(5, sm.getCarried().getCount());
        assertEquals(CRAFTING, r.tile.getMode());
        // An empty-hand click on a machine slot selects its group as activeGroup, and a second
        // click clears the selection back to -1.
        click(ORB_SLOT, 0, ItemStack.EMPTY);
        assertEquals(GROUP_ORB, r.tile.activeGroup);
        click(ORB_SLOT, 0, ItemStack.EMPTY);
        assertEquals(-1, r.tile.activeGroup);
        for (int slot : new int[] {ORB_SLOT, INPUT_START}) {
            r.player.getInventory().setItem(0, new ItemStack(NVItems.FAINT_BLOOD_ORB.get()));
            // The orb is put at inventory index 0 and shift-moved from menu slot 67, which shows
            // it; the first move fills ORB_SLOT, and with that taken the second lands in
            // INPUT_START.
            sm.clicked(67, 0, QUICK_MOVE, r.player);
            assertTrue(r.tile.inv.getStackInSlot(slot).is(NVItems.FAINT_BLOOD_ORB.get()));
        }
        r.tick(1);
        // One tick syncs every data value to the client menu; 125 is the speed with one swift
        // casing.
        for (int i = 0; i < DATA_COUNT; i++) assertEquals(sm.getData(i), cm.getData(i));
        assertEquals(125, cm.getData(DATA_SPEED));
        assertTrue(sm.stillValid(r.player));
        // At z 20.5 the player is too far from the controller at z 9, so the next tick closes the
        // screen; removing the controller also invalidates the menu.
        r.player.setPos(8.5, 64, 20.5);
        r.tick(1);
        assertNull(mc.screen);
        r.player.setPos(8.5, 64, 11.5);
        r.level.removeBlock(r.controller, false);
        assertFalse(sm.stillValid(r.player));
    }

    @Test
    void screen() {
        open(0);
        craft();
        r.tick(25);
        var g = draw(143, 110);
        var blits = g.drawn(Blit.class);
        assertEquals(new Blit(NeoVitae.rl("textures/gui/sanguine_crafter.png"), 134, 13, 0, 0, 212, 244), blits.get(0));
        assertEquals(List.of(200, 50, 212f, 6), List.of(blits.get(1).x(), blits.get(1).y(), blits.get(1).u(), blits.get(1).width()));
        assertTrue(g.drawn(Text.class).contains(new Text("Crafting", 142, 111, 0xFF60C060)));
        var tip = g.drawn(TooltipLines.class).get(0).lines();
        assertEquals("Crafting", tip.get(0).getString());
        assertEquals("Speed: 100%", tip.get(2).getString());
        // setTemplateSlotFromJei also stores one item of the three and leaves the mode at
        // CRAFTING.
        s.setTemplateSlotFromJei(4, new ItemStack(Items.STICK, 3));
        assertEquals(1, r.tile.template.getStackInSlot(4).getCount());
        assertEquals(CRAFTING, r.tile.getMode());
        // A left press on the mode button steps CRAFTING to TABULA, and the press at 204,94 sets
        // the redstone mode to HIGH.
        press(146, 95, 0);
        assertEquals(TABULA, r.tile.getMode());
        press(204, 94, 0);
        assertEquals(RedstoneMode.HIGH, r.tile.getRedstoneMode());
        int ctrl = InputConstants.KEY_LCONTROL, shift = InputConstants.KEY_LSHIFT;
        // Each row is key, scroll direction, expected limit: a plain step is 1, Shift 10 and Ctrl
        // 64, and the limit stops at 0, so 1 minus 10 gives 0.
        int[][] steps = {{0, 1, 1}, {shift, 1, 11}, {ctrl, 1, 75}, {ctrl, -1, 11}, {shift, -1, 1}, {shift, -1, 0},
                {0, -1, 0}, {0, 1, 1}};
        for (int[] st : steps) scroll(st[0], st[1], st[2]);
        // Ctrl steps from 1 give 65, 129 and so on; the ninth would reach 577 and is held at 576,
        // where the tenth stays.
        for (int i = 0; i < 10; i++) scroll(ctrl, 1, Math.min(576, 1 + 64 * (i + 1)));
        // A right press on the limit field resets it to 0.
        press(224, 95, 1);
        assertEquals(0, r.tile.getOutputLimit());
    }

    void scroll(int key, int dir, int want) {
        var w = mc.getWindow();
        // Key 0 is never pressed; the finally releases the key even if the scroll assertion fails,
        // so no modifier leaks into later steps.
        w.setKeyDown(key, key > 0);
        try {
            assertTrue(s.mouseScrolled(224, 95, 0, dir));
        } finally {
            w.setKeyDown(key, false);
        }
        assertEquals(want, r.tile.getOutputLimit());
    }

    @Test
    void sidePanel() {
        open(0);
        // The output slot clicked through the client menu picks GROUP_OUTPUT; a left press at
        // 292,70 then flips its DOWN side, and right presses at 310,70 set the output face to UP
        // and then clear it.
        cm.clicked(OUTPUT_START, 0, PICKUP, mc.player);
        r.tick(1);
        var cfg = r.tile.getSideConfig();
        boolean was = cfg.isAllowed(GROUP_OUTPUT, Direction.DOWN);
        press(292, 70, 0);
        assertEquals(!was, cfg.isAllowed(GROUP_OUTPUT, Direction.DOWN));
        press(310, 70, 1);
        assertEquals(Direction.UP, r.tile.getOutputFace());
        press(310, 70, 1);
        assertNull(r.tile.getOutputFace());
    }

    @Test
    void soundsAndParticles() {
        open(0);
        craft();
        r.tick(2);
        // Two ticks in, the crafter's working sound plays on the client; within the next 130 ticks
        // the 100-tick craft ends and no sound is left playing.
        assertEquals(NVSounds.SANGUINE_CRAFTER_WORKING.get(), mc.getSoundManager().getActiveSounds().get(0).getSound());
        r.tick(130);
        assertEquals(List.of(), mc.getSoundManager().getActiveSounds());
        // The level keeps the sounds and particles sent from the server, so the craft's start and
        // finish can be checked afterwards.
        var sounds = r.level.playedSounds().stream().map(p -> p.sound()).toList();
        assertTrue(sounds.containsAll(List.of(NVSounds.TABULA_VITAE_ACTIVATE.get(), NVSounds.TABULA_VITAE_COMPLETE.get())));
        var types = r.level.sentParticles().stream().map(p -> ((ColoredParticleOptions) p.particle()).type()).toList();
        assertTrue(types.containsAll(List.of(NVParticles.BLOOD_FLAME.get(), NVParticles.BLOOD_GLOW.get())));
    }

    @Test
    void flatButton() {
        open(0);
        // Before any press the mode button is drawn flat from fills, a body, a one-pixel line
        // along its top and a one-pixel line at 200,90, with a gunpowder icon and the Auto label.
        var g = draw(150, 100);
        assertTrue(g.drawn(Fill.class).containsAll(List.of(new Fill(143, 92, 195, 104, 0xFF2A1416),
                new Fill(142, 91, 196, 92, 0xFFFFFFFF), new Fill(200, 90, 216, 91, 0xFF5A1C22))));
        assertTrue(g.drawn(ItemIcon.class).get(0).stack().is(Items.GUNPOWDER));
        assertTrue(g.drawn(Text.class).stream().anyMatch(t -> t.text().equals("Auto")));
        press(146, 95, 0);
        assertTrue(draw(0, 0).drawn(Text.class).stream().anyMatch(t -> t.text().equals("Crafting")));
    }

    @Test
    void templateRules() {
        open(0);
        r.tile.setMode(TABULA);
        var iron = new ItemStack(Items.IRON_INGOT, 5);
        // Button 2 on a ghost slot sets nothing, and a left click sets one item without leaving
        // TABULA.
        click(TEMPLATE_START, 2, iron);
        assertTrue(r.tile.template.getStackInSlot(0).isEmpty());
        click(TEMPLATE_START, 0, iron);
        assertEquals(TABULA, r.tile.getMode());
        // Shift-moving a template slot moves nothing and keeps its ghost item.
        assertTrue(sm.quickMoveStack(r.player, TEMPLATE_START).isEmpty());
        assertEquals(1, r.tile.template.getStackInSlot(0).getCount());
        // A right click clears the ghost slot, and so does a left click with an empty cursor.
        click(TEMPLATE_START, 1, iron);
        assertTrue(r.tile.template.getStackInSlot(0).isEmpty());
        click(TEMPLATE_START, 0, iron);
        click(TEMPLATE_START, 0, ItemStack.EMPTY);
        assertTrue(r.tile.template.getStackInSlot(0).isEmpty());
        r.tile.inv.setStackInSlot(OUTPUT_START, new ItemStack(Items.STICK, 10));
        // Output stacks do shift-move for real: all 10 sticks leave the output slot and end at
        // inventory index 8.
        assertEquals(10, sm.quickMoveStack(r.player, OUTPUT_START).getCount());
        assertTrue(r.tile.inv.getStackInSlot(OUTPUT_START).isEmpty());
        assertEquals(10, r.player.getInventory().getItem(8).getCount());
    }

    @Test
    void dataValues() {
        open(1);
        assertEquals(0, sm.getData(DATA_PROGRESS));
        craft();
        r.tick(20);
        // With one swift casing, 20 ticks at 125% speed cover 25 of the recipe's 100 ticks and
        // progress reads 250; parallel stays 1 with no hellforged casing.
        assertEquals(List.of(Status.CRAFTING.ordinal(), 250, 1, 125), List.of(sm.getData(DATA_STATUS),
                sm.getData(DATA_PROGRESS), sm.getData(DATA_PARALLEL), sm.getData(DATA_SPEED)));
    }
}
