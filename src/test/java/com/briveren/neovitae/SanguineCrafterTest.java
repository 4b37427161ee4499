/*
 * Runs the sanguine crafter on the server through CrafterRig: forming, each crafting mode, the
 * statuses, redstone control, side-gated item access, output pushing, saving, chunk loading and
 * ritual speed-up. rig builds the shell with the given hellforged and swift casing counts and puts
 * EV into the placing player's network, and t names the tile under test, which some tests replace
 * after a reload or a re-placement. Items go straight into slots, recipes into the live recipe
 * manager, and time advances through tick, which returns the status after the ticks.
 */
package com.briveren.neovitae;

import static com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.briveren.neovitae.common.block.NVBlocks;
import com.briveren.neovitae.common.block.SanguineCasingBlock;
import com.briveren.neovitae.common.block.SanguineCrafterBlock;
import com.briveren.neovitae.common.blockentity.HellfireForgeBlockEntity;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.common.datacomponent.Anima;
import com.briveren.neovitae.common.datacomponent.Binding;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.event.NeoVitaeCraftedEvent;
import com.briveren.neovitae.common.item.NVItems;
import com.briveren.neovitae.common.recipe.forge.ForgeRecipe;
import com.briveren.neovitae.common.recipe.tabulavitae.TabulaVitaeRecipe;
import com.briveren.neovitae.common.tag.NVTags;
import com.briveren.neovitae.util.helper.AnimaHelper;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.Test;

class SanguineCrafterTest {
    /**
     * SERVER_CONFIG is static and shared, so the tests that change it reset it in finally blocks.
     */
    static final NeoVitae.ServerConfig C = NeoVitae.SERVER_CONFIG;
    CrafterRig r;
    SanguineCrafterBlockEntity t;

    Anima rig(int h, int s, int ev) {
        r = new CrafterRig(h, s);
        t = r.tile;
        Anima a = AnimaHelper.getAnima(r.player.getUUID());
        a.add(ev);
        return a;
    }

    Status tick(int n) {
        r.tick(n);
        return t.getStatus();
    }

    void put(int slot, ItemStack s) {
        t.inv.setStackInSlot(slot, s);
    }

    void put(int slot, Item i, int n) {
        put(slot, new ItemStack(i, n));
    }

    ItemStack at(int slot) {
        return t.inv.getStackInSlot(slot);
    }

    /**
     * Sums the item over all output slots, since crafted stacks may be spread across several.
     */
    int out(Item i) {
        int n = 0;
        for (int s = OUTPUT_START; s < OUTPUT_START + OUTPUT_COUNT; s++) n += at(s).is(i) ? at(s).getCount() : 0;
        return n;
    }

    void recipe(String id, Recipe<?> rc) {
        r.game.server().getRecipeManager().addRecipe(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, NeoVitae.rl(id)), rc));
    }

    ItemStack gem(double amount) {
        ItemStack g = new ItemStack(NVItems.RAW_SPIRITUS.get());
        // The forge reads and drains this amount; in craftsInEveryMode 50 falls to 30.
        g.set(NVDataComponents.SPIRITUS_AMOUNT, amount);
        return g;
    }

    ItemStack orb(Item o, boolean bound) {
        ItemStack s = new ItemStack(o);
        // A bound orb carries the player's UUID, tying it to the network rig filled; an unbound
        // orb counts as no orb, as everyStatus shows.
        if (bound) s.set(NVDataComponents.BINDING, new Binding(r.player.getUUID()));
        return s;
    }

    List<Ingredient> of(Item... items) {
        return List.of(items).stream().map(Ingredient::of).toList();
    }

    int move(BlockPos p, Direction d, int slot, ItemStack s, boolean insert) {
        // Asks for the capability the given face exposes at p, so each move goes through that
        // side's configuration.
        var h = r.level.getCapability(Capabilities.Item.BLOCK, p, d);
        try (var tx = Transaction.openRoot()) {
            var res = ItemResource.of(s);
            int n = insert ? h.insert(slot, res, s.getCount(), tx) : h.extract(slot, res, s.getCount(), tx);
            // Without the commit, closing the root transaction would roll the move back.
            tx.commit();
            return n;
        }
    }

    @Test
    void structureFormsCountsAndBreaks() {
        rig(2, 1, 0);
        assertTrue(t.isFormed());
        // Two hellforged casings give parallel 3, two above the 1 seen once the shell breaks, and
        // one swift casing gives 1.25 speed.
        assertEquals(3, t.getParallel());
        assertEquals(1.25, t.getSpeedMultiplier());
        assertTrue(r.level.getBlockState(r.controller).getValue(SanguineCrafterBlock.FORMED));
        BlockPos p = r.center.offset(1, -1, -1);
        BlockState s = r.level.getBlockState(p);
        // X, Y and Z are the casing's offset from the center plus one, so (1,-1,-1) gives 2, 0, 0.
        assertEquals(List.of(true, 2, 0, 0), List.of(s.getValue(SanguineCasingBlock.FORMED), s.getValue(SanguineCasingBlock.X),
                s.getValue(SanguineCasingBlock.Y), s.getValue(SanguineCasingBlock.Z)));
        r.level.removeBlock(r.center.offset(-1, 0, -1), false);
        // With one casing gone, twenty ticks later the crafter is NOT_FORMED, parallel is back to
        // 1, and controller and casings lose FORMED.
        assertEquals(Status.NOT_FORMED, tick(20));
        assertEquals(1, t.getParallel());
        assertFalse(r.level.getBlockState(r.controller).getValue(SanguineCrafterBlock.FORMED));
        assertFalse(r.level.getBlockState(p).getValue(SanguineCasingBlock.FORMED));
    }

    @Test
    void craftsInEveryMode() {
        // No template is set yet, so the first two crafts are picked from what the input slots
        // hold.
        Anima a = rig(0, 0, 1000);
        recipe("f1", new ForgeRecipe(List.of(Ingredient.of(IRON_INGOT), Ingredient.of(NVTags.Items.SPIRITUS_GEM)), new ItemStack(GUNPOWDER), 10, 10));
        recipe("f2", new ForgeRecipe(of(IRON_INGOT), new ItemStack(REDSTONE_TORCH), 20, 20));
        recipe("t", new TabulaVitaeRecipe(of(REDSTONE, STICK), new ItemStack(GUNPOWDER, 3), 1, 50, 10));
        recipe("c", new ShapelessRecipe(new ItemStackTemplate(REDSTONE, 2), of(WATER_BUCKET, STICK)));
        put(0, IRON_INGOT, 1);
        put(1, gem(50));
        put(INVICTUS_SLOT, NVItems.SPIRITUS_INVICTUS_CRYSTAL_ITEM.get(), 2);
        // The forge craft finishes on its 100th tick, using the whole gem and one of the two
        // invictus crystals.
        assertEquals(Status.CRAFTING, tick(99));
        tick(1);
        assertEquals(1, out(GUNPOWDER));
        assertTrue(at(1).isEmpty());
        assertEquals(1, at(INVICTUS_SLOT).getCount());
        assertEquals(990, a.getCurrentEV());

        put(0, REDSTONE, 1);
        put(1, STICK, 1);
        // The bound faint orb meets this recipe's tier 1 but not tier 2, as everyStatus shows, and
        // the lone ruina crystal is used up.
        put(ORB_SLOT, orb(NVItems.FAINT_BLOOD_ORB.get(), true));
        put(RUINA_SLOT, NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get(), 1);
        tick(10);
        assertEquals(4, out(GUNPOWDER));
        assertEquals(930, a.getCurrentEV());
        assertTrue(at(RUINA_SLOT).isEmpty());

        // The CRAFTING template yields 2 redstone and leaves the emptied bucket among the outputs.
        t.setTemplate(Mode.CRAFTING, List.of(new ItemStack(WATER_BUCKET), new ItemStack(STICK)));
        put(0, WATER_BUCKET, 1);
        put(1, STICK, 1);
        tick(20);
        assertEquals(2, out(REDSTONE));
        assertEquals(1, out(BUCKET));

        t.setTemplate(Mode.TABULA, List.of(new ItemStack(REDSTONE), new ItemStack(STICK)));
        // The inputs sit in slots 2 and 3 this time; the second tabula craft draws on charge left
        // from the first crystal rather than a new one, leaving 14.
        put(2, REDSTONE, 1);
        put(3, STICK, 1);
        tick(10);
        assertEquals(7, out(GUNPOWDER));
        assertEquals(14, t.getRuinaCharge());

        t.setTemplate(Mode.FORGE, List.of(new ItemStack(IRON_INGOT)));
        put(4, IRON_INGOT, 1);
        // The forge template uses the gem in GEM_SLOT, which keeps 30 of its 50 spiritus, and
        // again takes invictus from charge, so one crystal remains and the charge reads 14.
        put(GEM_SLOT, gem(50));
        tick(100);
        assertEquals(1, out(REDSTONE_TORCH));
        assertEquals(30.0, at(GEM_SLOT).get(NVDataComponents.SPIRITUS_AMOUNT));
        assertEquals(14, t.getInvictusCharge());
        assertEquals(1, at(INVICTUS_SLOT).getCount());
        assertEquals(850, a.getCurrentEV());
    }

    @Test
    void redstoneOwnerPushAndSides() {
        rig(0, 0, 0);
        assertEquals(r.player.getUUID(), t.getOwner());
        // HIGH needs a signal and LOW needs none; a redstone block south of the controller
        // supplies it.
        t.setRedstoneMode(RedstoneMode.HIGH);
        assertEquals(Status.DISABLED, tick(1));
        r.level.setBlock(r.controller.relative(SOUTH), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(Status.IDLE, tick(1));
        t.setRedstoneMode(RedstoneMode.LOW);
        assertEquals(Status.DISABLED, tick(1));

        // cs is the casing east of the center; access through it reaches the controller's slots,
        // limited by the side each call uses.
        BlockPos cs = r.center.relative(EAST);
        assertEquals(3, move(cs, UP, 0, new ItemStack(IRON_INGOT, 3), true));
        assertEquals(3, at(0).getCount());
        // From DOWN, this config lets neither inputs nor outputs be inserted, while UP accepted
        // the inputs.
        assertEquals(0, move(cs, DOWN, 0, new ItemStack(IRON_INGOT, 3), true));
        assertEquals(0, move(cs, DOWN, OUTPUT_START, new ItemStack(IRON_INGOT, 3), true));
        ItemStack o = orb(NVItems.FAINT_BLOOD_ORB.get(), false);
        // The orb group is closed on NORTH until the test opens it, after which one orb goes in.
        assertEquals(0, move(cs, NORTH, ORB_SLOT, o, true));
        t.getSideConfig().setAllowed(GROUP_ORB, NORTH, true);
        assertEquals(1, move(cs, NORTH, ORB_SLOT, o, true));
        assertTrue(at(ORB_SLOT).is(o.getItem()));
        put(OUTPUT_START, STICK, 5);
        // Outputs can't be pulled through the casing's UP face but can through the controller's
        // DOWN face, taking 2 of the 5 sticks.
        assertEquals(0, move(cs, UP, OUTPUT_START, new ItemStack(STICK, 2), false));
        assertEquals(2, move(r.controller, DOWN, OUTPUT_START, new ItemStack(STICK, 2), false));

        // Disabled, yet the outputs go DOWN into a lone controller that takes inputs from UP.
        BlockPos below = r.center.offset(0, -2, 0);
        // The lone crafter sits two below the center, just under the shell's bottom layer.
        r.level.setBlock(below, NVBlocks.SANGUINE_CRAFTER.block().get().defaultBlockState(), Block.UPDATE_ALL);
        t.setOutputFace(DOWN);
        tick(5);
        // The 3 sticks left of the 5 all land in the lone crafter's slot 0 within five ticks.
        assertTrue(at(OUTPUT_START).isEmpty());
        assertEquals(3, ((SanguineCrafterBlockEntity) r.level.getBlockEntity(below)).inv.getStackInSlot(0).getCount());
    }

    @Test
    void savesAndRemoves() {
        // One hellforged casing makes the parallel 2 expected after the reload.
        rig(1, 0, 0);
        t.setTemplate(Mode.FORGE, List.of(new ItemStack(STICK)));
        t.setRedstoneMode(RedstoneMode.LOW);
        t.setOutputLimit(7);
        t.setOutputFace(DOWN);
        t.getSideConfig().setAllowed(GROUP_ORB, UP, true);
        put(3, IRON_INGOT, 4);
        MinecraftServer s = r.game.server().reload();
        var l = s.overworld();
        var u = (SanguineCrafterBlockEntity) l.getBlockEntity(r.controller);
        s.tickServer();
        assertEquals(Status.MISSING_INGREDIENTS, u.getStatus());
        assertEquals(List.of(r.player.getUUID(), RedstoneMode.LOW, 7, DOWN, true, 4, 2),
                List.of(u.getOwner(), u.getRedstoneMode(), u.getOutputLimit(), u.getOutputFace(),
                        u.getSideConfig().isAllowed(GROUP_ORB, UP), u.inv.getStackInSlot(3).getCount(), u.getParallel()));
        assertFalse(l.getForcedChunks().isEmpty());

        l.removeBlock(r.controller, false);
        // Removing the controller drops its 4 iron, releases the forced chunk and unforms the
        // casings.
        assertEquals(4, l.droppedItems().get(0).getItem().getCount());
        assertTrue(l.getForcedChunks().isEmpty());
        assertFalse(l.getBlockState(r.center.relative(EAST)).getValue(SanguineCasingBlock.FORMED));
    }

    @Test
    void chunkLoading() {
        rig(0, 0, 0);
        // The controller at x 8, z 9 lies in chunk 0,0.
        Set<Long> forced = Set.of(Level.chunkKey(0, 0));
        assertEquals(ChunkLoading.ACTIVE, t.getChunkLoading());
        assertEquals(forced, r.level.getForcedChunks());
        assertFalse(r.level.unloadChunk(0, 0), "the crafter keeps ticking with no player near");
        // With one loaded crafter per player and only while the owner is online, the second
        // crafter of the same player reports LIMIT_REACHED.
        C.SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER.set(1);
        C.SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY.set(true);
        try {
            var b = r.build(new BlockPos(40, 64, 40), 0, 0);
            tick(1);
            assertEquals(ChunkLoading.LIMIT_REACHED, b.getChunkLoading());
            var pl = r.game.server().getPlayerList();
            // Logging out releases the force at once, the status shows OWNER_OFFLINE within 20
            // ticks, and logging in forces the chunk again.
            pl.logout(r.player);
            assertTrue(r.level.getForcedChunks().isEmpty());
            tick(20);
            assertEquals(ChunkLoading.OWNER_OFFLINE, t.getChunkLoading());
            pl.login(r.player);
            assertEquals(forced, r.level.getForcedChunks());
        } finally {
            // Runs even when an assertion above fails, so later tests don't see the changed
            // limits.
            C.SANGUINE_CRAFTER_CHUNK_LOADING_MAX_PER_PLAYER.set(0);
            C.SANGUINE_CRAFTER_CHUNK_LOADING_OWNER_ONLINE_ONLY.set(false);
        }
        MinecraftServer s = r.game.server().reload();
        assertEquals(forced, s.overworld().getForcedChunks());
        // With chunk loading off the next reload forces no chunks; the finally turns it back on
        // for other tests.
        C.SANGUINE_CRAFTER_CHUNK_LOADING.set(false);
        try {
            assertTrue(s.reload().overworld().getForcedChunks().isEmpty());
        } finally {
            C.SANGUINE_CRAFTER_CHUNK_LOADING.set(true);
        }
    }

    @Test
    void stackedCasingFindsItsOwnCrafter() {
        rig(0, 0, 0);
        // The second shell sits two above, so its bottom layer rests on the first shell's top
        // layer.
        var up = r.build(r.center.offset(0, 2, 0), 0, 0);
        tick(1);
        assertTrue(up.isFormed());
        // The casing at (-1,1,-1) from the lower center belongs to the upper shell and hands out
        // the upper crafter's inventory, not the lower one's.
        assertSame(up.inv, r.level.getCapability(Capabilities.Item.BLOCK, r.center.offset(-1, 1, -1), null));
    }

    @Test
    void everyStatus() {
        Anima a = rig(0, 0, 0);
        assertEquals(Status.IDLE, t.getStatus());
        // Each step removes the cause of the previous status and exposes the next one.
        t.setMode(Mode.CRAFTING);
        assertEquals(Status.NO_TEMPLATE, tick(1));
        t.setTemplate(Mode.CRAFTING, List.of(new ItemStack(STICK)));
        assertEquals(Status.MISSING_INGREDIENTS, tick(1));
        put(0, STICK, 1);
        assertEquals(Status.NO_RECIPE, tick(1));
        recipe("t", new TabulaVitaeRecipe(of(STICK), new ItemStack(GUNPOWDER), 2, 10, 5));
        t.setTemplate(Mode.TABULA, List.of(new ItemStack(STICK)));
        assertEquals(Status.NO_ORB, tick(1));
        put(ORB_SLOT, orb(NVItems.FAINT_BLOOD_ORB.get(), true));
        // The bound faint orb is below tier 2, and the unbound vivid orb that follows counts as no
        // orb.
        assertEquals(Status.TIER_TOO_LOW, tick(1));
        put(ORB_SLOT, orb(NVItems.VIVID_BLOOD_ORB.get(), false));
        assertEquals(Status.NO_ORB, tick(1));
        put(ORB_SLOT, orb(NVItems.VIVID_BLOOD_ORB.get(), true));
        assertEquals(Status.NO_SHARDS, tick(1));
        put(RUINA_SLOT, NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get(), 1);
        assertEquals(Status.NOT_ENOUGH_EV, tick(1));
        a.add(15);
        // 15 EV is still not enough for this recipe.
        assertEquals(Status.NOT_ENOUGH_EV, tick(1));
        a.add(100);
        // A limit of 1 is met by the gunpowder already in the outputs; 0 lifts the limit, and then
        // every output slot full of redstone gives OUTPUT_FULL.
        t.setOutputLimit(1);
        put(OUTPUT_START, GUNPOWDER, 1);
        assertEquals(Status.LIMIT_REACHED, tick(1));
        t.setOutputLimit(0);
        for (int i = 0; i < OUTPUT_COUNT; i++) put(OUTPUT_START + i, REDSTONE, 64);
        assertEquals(Status.OUTPUT_FULL, tick(1));
        recipe("f", new ForgeRecipe(of(STICK), new ItemStack(GUNPOWDER), 50, 1));
        t.setTemplate(Mode.FORGE, List.of(new ItemStack(STICK)));
        // The forge recipe finds no gem spiritus to draw from.
        assertEquals(Status.NOT_ENOUGH_SPIRITUS, tick(1));

        // Set directly rather than placed by a player, the new controller has no owner.
        r.level.removeBlock(r.controller, false);
        r.level.setBlock(r.controller, NVBlocks.SANGUINE_CRAFTER.block().get().defaultBlockState()
                .setValue(SanguineCrafterBlock.FACING, SOUTH), Block.UPDATE_ALL);
        t = (SanguineCrafterBlockEntity) r.level.getBlockEntity(r.controller);
        assertEquals(Status.NO_OWNER, tick(1));
    }

    @Test
    void parallelSpeedLimitAndRitual() {
        // Two hellforged casings give parallel 3: nothing is out after 12 ticks and a batch of 3
        // arrives on the 13th, costing 30 EV.
        Anima a = rig(2, 2, 1000);
        recipe("c", new ShapelessRecipe(new ItemStackTemplate(REDSTONE, 1), of(STICK)));
        t.setTemplate(Mode.CRAFTING, List.of(new ItemStack(STICK)));
        put(0, STICK, 20);
        tick(12);
        assertEquals(0, out(REDSTONE));
        tick(1);
        assertEquals(3, out(REDSTONE));
        assertEquals(970, a.getCurrentEV());
        // A limit of 4 lets only one more redstone out before the crafter reports LIMIT_REACHED.
        t.setOutputLimit(4);
        assertEquals(Status.LIMIT_REACHED, tick(13));
        assertEquals(4, out(REDSTONE));
        t.setOutputLimit(0);
        // The acceleration of 26 matches two of the 13-tick cycles, so one tick yields two batches
        // of 3: 4 + 6 = 10 redstone, leaving 20 - 10 = 10 sticks.
        t.getRitualAcceleration().accelerate(26, 1);
        tick(1);
        assertEquals(10, out(REDSTONE));
        assertEquals(10, at(0).getCount());
    }

    @Test
    void cuttingFluidWearsUntilSpent() {
        rig(0, 0, 100);
        recipe("t", new TabulaVitaeRecipe(of(NVItems.CUTTING_FLUID.get(), STICK), new ItemStack(GUNPOWDER), 0, 0, 1));
        ItemStack f = new ItemStack(NVItems.CUTTING_FLUID.get());
        // One craft raises damage 63 to 64 and leaves the fluid in slot 0 rather than consuming
        // it, while one stick of two is used.
        f.set(DataComponents.DAMAGE, 63);
        put(0, f);
        put(1, STICK, 2);
        put(RUINA_SLOT, NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get(), 1);
        tick(1);
        assertEquals(1, out(GUNPOWDER));
        assertEquals(64, at(0).getDamageValue());
        assertEquals(1, at(1).getCount());
        assertEquals(Status.NOT_ENOUGH_EV, tick(1));
    }

    @Test
    void templateMatchesWornCuttingFluid() {
        rig(0, 0, 100);
        recipe("t", new TabulaVitaeRecipe(of(NVItems.CUTTING_FLUID.get(), IRON_INGOT), new ItemStack(GUNPOWDER), 0, 0, 1));
        // The template holds an undamaged cutting fluid yet keeps matching the input fluid as it
        // wears: three crafts raise its damage to 3 and use all 3 iron, leaving
        // MISSING_INGREDIENTS.
        t.setTemplate(Mode.TABULA, List.of(new ItemStack(NVItems.CUTTING_FLUID.get()), new ItemStack(IRON_INGOT)));
        put(0, new ItemStack(NVItems.CUTTING_FLUID.get()));
        put(1, IRON_INGOT, 3);
        put(RUINA_SLOT, NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get(), 1);
        assertEquals(Status.MISSING_INGREDIENTS, tick(4));
        assertEquals(3, out(GUNPOWDER));
        assertEquals(3, at(0).getDamageValue());
    }

    @Test
    void autoTabulaAndResumedCraftReportCrafting() {
        // One hellforged casing gives parallel 2, so both redstone and stick pairs go into one
        // 20-tick batch.
        rig(1, 0, 100);
        recipe("t", new TabulaVitaeRecipe(of(REDSTONE, STICK), new ItemStack(GUNPOWDER), 0, 0, 20));
        put(0, REDSTONE, 2);
        put(1, STICK, 2);
        put(RUINA_SLOT, NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get(), 1);
        tick(5);
        // The reload comes 5 ticks into the craft; t is reassigned so the status, block state and
        // out() read the reloaded tile.
        MinecraftServer s = r.game.server().reload();
        t = (SanguineCrafterBlockEntity) s.overworld().getBlockEntity(r.controller);
        s.tickServer();
        assertEquals(Status.CRAFTING, t.getStatus());
        assertTrue(t.getBlockState().getValue(SanguineCrafterBlock.ACTIVE));
        // 5 + 1 + 14 = 20 ticks completes the batch, putting out 2 gunpowder, while the status
        // still reads CRAFTING.
        for (int i = 0; i < 14; i++) s.tickServer();
        assertEquals(Status.CRAFTING, t.getStatus());
        assertEquals(2, out(GUNPOWDER));
    }

    @Test
    void gemAbsorbsAndForgeEventSwapsOutput() {
        rig(0, 0, 100);
        // Seeds 150 ambient spiritus at the controller; one tick later the empty gem holds 100,
        // and a call adding 0 reports the 50 left.
        HellfireForgeBlockEntity.addAmbientSpiritus(r.level, r.controller, 150);
        put(GEM_SLOT, gem(0));
        tick(1);
        assertEquals(100.0, at(GEM_SLOT).get(NVDataComponents.SPIRITUS_AMOUNT));
        assertEquals(50.0, HellfireForgeBlockEntity.addAmbientSpiritus(r.level, r.controller, 0));
        recipe("f", new ForgeRecipe(of(STICK), new ItemStack(REDSTONE), 10, 10));
        put(0, STICK, 1);
        put(INVICTUS_SLOT, NVItems.SPIRITUS_INVICTUS_CRYSTAL_ITEM.get(), 1);
        // The outputs are filled so that a swapped-in bucket finds no room, while one more
        // redstone would still fit on the 63.
        for (int i = 0; i < 8; i++) put(OUTPUT_START + i, GUNPOWDER, 64);
        put(OUTPUT_START + 8, REDSTONE, 63);
        // The listener stays on the global event bus after the test, so the flag is cleared in
        // finally to stop it swapping later forge outputs.
        boolean[] on = {true};
        NeoForge.EVENT_BUS.addListener(NeoVitaeCraftedEvent.Forge.class, e -> {
            if (on[0]) e.setOutput(new ItemStack(BUCKET));
        });
        try {
            tick(100);
        } finally {
            on[0] = false;
        }
        // The swapped output finds no room and drops.
        assertTrue(r.level.droppedItems().get(0).getItem().is(BUCKET));
        // The recipe's own redstone is not added either, so the slot stays at 63.
        assertEquals(63, out(REDSTONE));
    }
}
