package com.briveren.neovitae.common.blockentity;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.api.soul.AnimaTicket;
import com.briveren.neovitae.client.particle.ColoredParticleOptions;
import com.briveren.neovitae.client.sound.LoopSoundManager;
import com.briveren.neovitae.common.NVSounds;
import com.briveren.neovitae.common.block.NVBlocks;
import com.briveren.neovitae.common.block.SanguineCasingBlock;
import com.briveren.neovitae.common.block.SanguineCrafterBlock;
import com.briveren.neovitae.common.datacomponent.Anima;
import com.briveren.neovitae.common.datacomponent.Binding;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.event.NeoVitaeCraftedEvent;
import com.briveren.neovitae.common.item.BloodOrbItem;
import com.briveren.neovitae.common.item.NVItems;
import com.briveren.neovitae.common.item.athanor.IAthanorTool;
import com.briveren.neovitae.common.menu.GhostItemHandler;
import com.briveren.neovitae.common.menu.SanguineCrafterMenu;
import com.briveren.neovitae.common.particle.NVParticles;
import com.briveren.neovitae.common.recipe.NVRecipes;
import com.briveren.neovitae.common.recipe.forge.ForgeInput;
import com.briveren.neovitae.common.recipe.forge.ForgeRecipe;
import com.briveren.neovitae.common.recipe.tabulavitae.TabulaVitaeInput;
import com.briveren.neovitae.common.recipe.tabulavitae.TabulaVitaeRecipe;
import com.briveren.neovitae.common.sideconfig.OutputFaceConfigurable;
import com.briveren.neovitae.common.sideconfig.OutputPusher;
import com.briveren.neovitae.common.sideconfig.SideConfigResourceHandler;
import com.briveren.neovitae.common.sideconfig.SideConfigurable;
import com.briveren.neovitae.common.sideconfig.SlotSideConfig;
import com.briveren.neovitae.common.tag.NVTags;
import com.briveren.neovitae.common.world.SanguineCrafterChunkLoader;
import com.briveren.neovitae.util.helper.AnimaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The sanguine crafter — a multiblock controller that automates crafting-table, tabula vitae
 * and hellfire forge recipes.
 *
 * <p>The controller sits beside the structure's center; the casings fill the 3x3x2 volume
 * around and below the center. The buffer holds 18 input slots, 9 output slots, a Blood Orb
 * slot, a spiritus gem slot and two shard slots.
 *
 * <p>Hellforged casings raise the number of parallel crafts, swift casings raise the crafting
 * speed. Every craft costs the owner's network a configured amount of EV; tabula recipes also
 * syphon from the orb's bound network. Tabula crafts burn Spiritus Ruina charge, forge crafts
 * Spiritus Invictus charge.
 */
public class SanguineCrafterBlockEntity extends BaseBlockEntity implements MenuProvider, SideConfigurable, OutputFaceConfigurable, IRitualAccelerated {
    /**
     * The slot ranges are contiguous; groupOf and Inv.isValid rely on these indices. SLOT_COUNT
     * must stay one past INVICTUS_SLOT.
     */
    public static final int INPUT_START = 0;
    public static final int INPUT_COUNT = 18;
    public static final int OUTPUT_START = 18;
    public static final int OUTPUT_COUNT = 9;
    public static final int ORB_SLOT = 27;
    public static final int GEM_SLOT = 28;
    public static final int RUINA_SLOT = 29;
    public static final int INVICTUS_SLOT = 30;
    /// Inputs, outputs, orb, gem, ruina shard and invictus shard.
    public static final int SLOT_COUNT = 31;

    /// One template slot per crafting-grid cell (3x3).
    public static final int TEMPLATE_SIZE = 9;

    /// Side-config groups.
    public static final int GROUP_INPUT = 0;
    public static final int GROUP_OUTPUT = 1;
    public static final int GROUP_ORB = 2;
    public static final int GROUP_GEM = 3;
    public static final int GROUP_SHARDS = 4;
    public static final int GROUP_COUNT = 5;

    /// Structure re-check cadence, in ticks.
    private static final int STRUCTURE_CHECK_INTERVAL = 20;

    /// How long the block stays active after the last crafting tick.
    private static final int ACTIVE_HOLD_TICKS = 20;

    /// Why the crafter is idle, or that it is crafting.
    public enum Status {
        /// The structure is incomplete.
        NOT_FORMED,
        /// The crafter has no owner.
        NO_OWNER,
        /// The redstone mode has disabled the machine.
        DISABLED,
        /// The input buffer is empty.
        IDLE,
        /// A template mode has an empty template.
        NO_TEMPLATE,
        /// No recipe matches the inputs.
        NO_RECIPE,
        /// The buffer lacks an item the template asks for.
        MISSING_INGREDIENTS,
        /// No Blood Orb, or no bound orb, for a tabula recipe.
        NO_ORB,
        /// The Blood Orb's tier is below the recipe's minimum.
        TIER_TOO_LOW,
        /// The network cannot pay the EV cost, or a cutting fluid is not ready.
        NOT_ENOUGH_EV,
        /// The forge recipe lacks spiritus.
        NOT_ENOUGH_SPIRITUS,
        /// The matching shard type has neither charge nor a shard to consume.
        NO_SHARDS,
        /// The results do not fit in the output slots.
        OUTPUT_FULL,
        /// The output already holds the configured limit of the result.
        LIMIT_REACHED,
        /// A craft is in progress.
        CRAFTING;

        public static Status byIndex(int index) {
            // An out-of-range index falls back to IDLE instead of throwing.
            return index >= 0 && index < VALUES.length ? VALUES[index] : IDLE;
        }

        private static final Status[] VALUES = values();
    }

    /// The chunk-loading state reported by the chunk loader.
    public enum ChunkLoading {
        DISABLED,
        INACTIVE,
        ACTIVE,
        OWNER_OFFLINE,
        LIMIT_REACHED;

        public static ChunkLoading byIndex(int index) {
            return index >= 0 && index < VALUES.length ? VALUES[index] : DISABLED;
        }

        private static final ChunkLoading[] VALUES = values();
    }

    /// The machine's workflow. Saved by ordinal.
    public enum Mode {
        AUTO,
        CRAFTING,
        TABULA,
        FORGE;

        public static Mode byIndex(int index) {
            return index >= 0 && index < VALUES.length ? VALUES[index] : AUTO;
        }

        public Mode next() {
            // The cycle is AUTO, CRAFTING, TABULA, FORGE, then back to AUTO.
            return VALUES[(ordinal() + 1) % VALUES.length];
        }

        private static final Mode[] VALUES = values();
    }

    /// Redstone control: always run, run only with a signal, or run only without one.
    public enum RedstoneMode {
        IGNORED,
        HIGH,
        LOW;

        public static RedstoneMode byIndex(int index) {
            return index >= 0 && index < VALUES.length ? VALUES[index] : IGNORED;
        }

        public RedstoneMode next() {
            // The cycle is IGNORED, HIGH, LOW, then back to IGNORED.
            return VALUES[(ordinal() + 1) % VALUES.length];
        }

        private static final RedstoneMode[] VALUES = values();
    }

    /// One input slot to consume; cutting fluids take wear instead of being shrunk.
    private record Consume(int slot, boolean cuttingFluid) {
    }

    /// A validated craft: the result and byproducts, the slots to consume, the recipe's EV
    /// syphon and its network, the gem's spiritus drain, the shard type to charge, the craft
    /// length, and the forge inputs for the crafted event (`null` outside the forge).
    private record Plan(ItemStack result, List<ItemStack> byproducts, List<Consume> consumes,
                        int recipeEv, @Nullable Anima recipeNetwork, double gemDrain,
                        boolean craftingGem, @Nullable Mode shardMode, int ticks,
                        @Nullable ItemStack[] eventInputs) {
    }

    /// Default side configuration per group, indexed by direction.
    private static final boolean[][] DEFAULT_SIDE_CONFIG = {
            {false, true, true, true, true, true}, // input: every side but down
            {true, false, false, false, false, false}, // output: down only
            {false, false, false, false, false, false}, // orb: isolated
            {false, false, false, false, false, false}, // gem: isolated
            {false, false, false, false, false, false}, // shards: isolated
    };

    /// The buffer. Output slots accept nothing; the orb, gem and shard slots accept only
    /// their own items.
    public class Inv extends ItemStacksResourceHandler {
        Inv() {
            super(SLOT_COUNT);
        }

        @Override
        public boolean isValid(int slot, ItemResource resource) {
            // An empty resource is valid in every slot, so clearing a slot is never refused.
            if (resource.isEmpty()) {
                return true;
            }
            if (slot >= OUTPUT_START && slot < OUTPUT_START + OUTPUT_COUNT) {
                return false;
            }
            return switch (slot) {
                case ORB_SLOT -> resource.value() instanceof BloodOrbItem;
                // Any item carrying a spiritus amount fits the gem slot.
                case GEM_SLOT -> resource.has(NVDataComponents.SPIRITUS_AMOUNT);
                case RUINA_SLOT -> resource.value() == NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get();
                case INVICTUS_SLOT -> resource.value() == NVItems.SPIRITUS_INVICTUS_CRYSTAL_ITEM.get();
                default -> true;
            };
        }

        @Override
        protected void onContentsChanged(int slot, ItemStack previousStack) {
            setChangedNoSync();
        }

        /// `ItemStack` view of a slot.
        public ItemStack getStackInSlot(int index) {
            ItemResource r = getResource(index);
            return r.isEmpty() ? ItemStack.EMPTY : r.toStack(getAmountAsInt(index));
        }

        public void setStackInSlot(int index, ItemStack stack) {
            set(index, ItemResource.of(stack), stack.getCount());
        }
    }

    public final Inv inv = new Inv();

    /// The recipe template — a 3x3 grid of ghost items (nothing consumed from it).
    public final GhostItemHandler template = new GhostItemHandler(TEMPLATE_SIZE) {
        @Override
        protected void onContentsChanged(int slot, ItemStack previousStack) {
            // A template edit can change the matching crafting recipe.
            cachedCraftingRecipe = null;
            setChanged();
        }
    };

    private final SlotSideConfig sideConfig = new SlotSideConfig(GROUP_COUNT, DEFAULT_SIDE_CONFIG);
    @Nullable
    private UUID owner;
    private String ownerName = "";
    private Mode mode = Mode.AUTO;
    private RedstoneMode redstoneMode = RedstoneMode.IGNORED;
    private int outputLimit;
    @Nullable
    private Direction outputFace;
    private boolean formed;

    /// Each hellforged casing adds one parallel craft.
    private int hellforgedCasings;
    /// Each swift casing raises the crafting speed.
    private int swiftCasings;
    /// Progress of the running craft; reset when it completes or the machine idles.
    private int progress;
    private final RitualAcceleration ritualAcceleration = new RitualAcceleration();
    /// The running craft's length, taken from its plan.
    private int craftTime;
    /// Crafts left on the last consumed shard of each type.
    private int ruinaCharge;
    private int invictusCharge;
    private Status status = Status.NOT_FORMED;
    private ChunkLoading chunkLoading = ChunkLoading.DISABLED;

    private int structureTimer;
    private int activeTicks;

    /// The last crafting recipe the template matched, re-checked before reuse.
    @Nullable
    private RecipeHolder<CraftingRecipe> cachedCraftingRecipe;
    public int activeGroup = -1;

    public SanguineCrafterBlockEntity(BlockPos pos, BlockState state) {
        super(NVTiles.SANGUINE_CRAFTER_TYPE.get(), pos, state);
    }

    /// Maps a crafter slot to its side-config group: inputs, outputs, the orb, the gem, and
    /// everything else to the shards.
    public static int groupOf(int slot) {
        // Any slot past the gem, out-of-range indices included, falls into the shard group.
        if (slot >= INPUT_START && slot < INPUT_START + INPUT_COUNT) {
            return GROUP_INPUT;
        } else if (slot >= OUTPUT_START && slot < OUTPUT_START + OUTPUT_COUNT) {
            return GROUP_OUTPUT;
        } else {
            return switch (slot) {
                case ORB_SLOT -> GROUP_ORB;
                case GEM_SLOT -> GROUP_GEM;
                default -> GROUP_SHARDS;
            };
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SanguineCrafterBlockEntity tile) {
        if (level instanceof ServerLevel serverLevel) {
            tile.serverTick(serverLevel);
            tile.updateActive(serverLevel);
        } else if (state.getValue(SanguineCrafterBlock.ACTIVE)) {
            // On the client, the loop sound plays while the block is active and stops once the
            // block is no longer an active crafter.
            LoopSoundManager.tryStartLoop(
                    NVSounds.SANGUINE_CRAFTER_WORKING.get(),
                    0.35f,
                    level,
                    pos,
                    be -> be.getBlockState().is(NVBlocks.SANGUINE_CRAFTER.block().get())
                            && be.getBlockState().getValue(SanguineCrafterBlock.ACTIVE));
        }
    }

    /// Crafting holds the block active for a second, so short crafts stay visible.
    private void updateActive(ServerLevel level) {
        if (status == Status.CRAFTING) {
            activeTicks = ACTIVE_HOLD_TICKS;
        } else if (activeTicks > 0) {
            activeTicks--;
        }
        // An unformed structure is never shown as active, even within the hold time.
        boolean active = formed && activeTicks > 0;
        BlockState state = getBlockState();
        if (state.getValue(SanguineCrafterBlock.ACTIVE) != active) {
            level.setBlock(worldPosition, state.setValue(SanguineCrafterBlock.ACTIVE, active), Block.UPDATE_CLIENTS);
            if (active) {
                // The activation sound plays only on the change to active, not on every tick.
                level.playSound(null, worldPosition, NVSounds.TABULA_VITAE_ACTIVATE.get(),
                        SoundSource.BLOCKS, 0.3f, 0.8f);
            }
        }
    }

    private void serverTick(ServerLevel level) {
        /// The structure and chunk loading are re-checked on an interval.
        if (--structureTimer <= 0) {
            structureTimer = STRUCTURE_CHECK_INTERVAL;
            checkStructure(level);
            chunkLoading = SanguineCrafterChunkLoader.update(
                    level,
                    this,
                    formed && owner != null && redstoneAllows(level));
        }
        // Outputs are pushed before the owner and redstone gates, so a formed but disabled crafter
        // still empties its outputs.
        if (formed && OutputPusher.shouldPush(level)) {
            pushOutputs(level);
        }

        if (!formed) {
            idle(Status.NOT_FORMED);
            return;
        }
        if (owner == null) {
            idle(Status.NO_OWNER);
            return;
        }
        if (!redstoneAllows(level)) {
            idle(Status.DISABLED);
            return;
        }

        /// The gem absorbs nearby spiritus whatever the craft state.
        ItemStack gem = inv.getStackInSlot(GEM_SLOT);
        // absorbIntoGem changes the gem stack, and the change only reaches the slot when written
        // back.
        if (HellfireForgeBlockEntity.absorbIntoGem(level, worldPosition, gem)) {
            inv.setStackInSlot(GEM_SLOT, gem);
        }

        // A plan here only starts a craft and fixes its length. Nothing is consumed until
        // completion, where the inventory is planned again, so inputs removed mid-craft just yield
        // fewer crafts or none.
        if (progress == 0) {
            Plan plan = plan(level);
            if (plan == null) {
                return; // plan() set the status
            }
            craftTime = plan.ticks();
        }
        // Set on every crafting tick, so a craft resumed after a load reports CRAFTING too.
        status = Status.CRAFTING;
        progress += ritualAcceleration.factor(level);
        ritualAcceleration.markWorked(level);
        // Particles are sent every fifth game tick while crafting.
        if (level.getGameTime() % 5L == 0L) {
            BlockPos centerPos = getCenter();
            level.sendParticles(
                    new ColoredParticleOptions(NVParticles.BLOOD_FLAME.get(), 0xAA0000),
                    centerPos.getX() + 0.5, centerPos.getY() + 1.1, centerPos.getZ() + 0.5,
                    2, 0.25, 0.05, 0.25, 0.01);
        }
        if (progress < craftTime) {
            setChangedNoSync();
            return;
        }

        /// Completion: every full craft length of progress is one round, and each round runs up
        /// to the parallel count of crafts. Each plan() re-reads the inventory, so running out
        /// of inputs or room stops the extras.
        int cycles = Math.max(1, progress / Math.max(1, craftTime));
        progress = 0;
        int crafted = 0;
        int parallel = getParallel() * cycles;
        // After this loop the status holds the reason the last plan() failed, or stays CRAFTING
        // when every allowed craft ran.
        for (int i = 0; i < parallel; i++) {
            Plan plan = plan(level);
            if (plan == null) {
                break;
            }
            // planAuto leaves the forge's reason behind a tabula plan that succeeds.
            status = Status.CRAFTING;
            execute(level, plan);
            crafted++;
        }
        if (crafted > 0) {
            BlockPos centerPos = getCenter();
            level.playSound(null, worldPosition, NVSounds.TABULA_VITAE_COMPLETE.get(),
                    SoundSource.BLOCKS, 0.2f, 1f);
            level.sendParticles(
                    new ColoredParticleOptions(NVParticles.BLOOD_GLOW.get(), 0xAA0000),
                    centerPos.getX() + 0.5, centerPos.getY() + 1.1, centerPos.getZ() + 0.5,
                    8, 0.3, 0.1, 0.3,
                    0.0);
        }
        setChangedNoSync();
    }

    private void idle(Status reason) {
        status = reason;
        // Idling resets progress, so an interrupted craft starts over with a fresh plan.
        progress = 0;
    }

    private boolean redstoneAllows(Level level) {
        return switch (redstoneMode) {
            case IGNORED -> true;
            case HIGH -> level.hasNeighborSignal(worldPosition);
            case LOW -> !level.hasNeighborSignal(worldPosition);
        };
    }

    /// The structure's center lies behind the controller's facing.
    public BlockPos getCenter() {
        return worldPosition.relative(getBlockState().getValue(SanguineCrafterBlock.FACING).getOpposite());
    }

    public boolean isFormed() {
        return formed;
    }

    /// Verifies the casing shell and counts its hellforged and swift casings.
    public void checkStructure(Level level) {
        BlockPos center = getCenter();
        /// While a corner is unloaded the last known state stays.
        for (int dx = -1; dx <= 1; dx += 2) {
            for (int dz = -1; dz <= 1; dz += 2) {
                // The four corners of the 3x3 footprint cover every chunk the structure can touch,
                // and the lower layer lies in the same chunks. Checking them at the center's
                // height is therefore enough.
                if (!level.isLoaded(center.offset(dx, 0, dz))) {
                    return;
                }
            }
        }

        boolean ok = true;
        int hellforged = 0;
        int swift = 0;
        for (BlockPos pos : structureParts(center)) {
            BlockState state = level.getBlockState(pos);
            if (!state.is(NVTags.Blocks.SANGUINE_CASINGS)) {
                ok = false;
                break;
            }
            if (state.is(NVBlocks.HELLFORGED_SANGUINE_CASING.block().get())) {
                hellforged++;
            } else if (state.is(NVBlocks.SWIFT_SANGUINE_CASING.block().get())) {
                swift++;
            }
        }

        // A broken shell zeroes both counts, so parallel crafts and speed fall back to their base
        // values.
        hellforgedCasings = ok ? hellforged : 0;
        swiftCasings = ok ? swift : 0;

        if (ok != formed) {
            formed = ok;
            /// Update the controller's and casings' states before invalidating capabilities.
            BlockState state = getBlockState();
            if (state.getValue(SanguineCrafterBlock.FORMED) != ok) {
                level.setBlock(worldPosition, state.setValue(SanguineCrafterBlock.FORMED, ok),
                        Block.UPDATE_ALL);
            }
            // Casings are reset only when the structure breaks, and before their capabilities are
            // invalidated.
            if (!ok) {
                updateCasingStates(level, center, false);
            }
            invalidateStructureCapabilities(level, center);
            setChanged();
        }
        // This runs on every check while formed, so a casing swapped for another kind gets its
        // formed state within one interval. Only changed states are written.
        if (formed) {
            updateCasingStates(level, center, true);
        }
    }

    /// The casing positions: the 3x3x2 volume at and below the center, without the center
    /// and the controller.
    private List<BlockPos> structureParts(BlockPos center) {
        // There are at most 17 cells: the 3x3x2 volume minus the center. The controller's cell is
        // also skipped when it falls inside the volume.
        List<BlockPos> parts = new ArrayList<>(17);
        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    if (!pos.equals(center) && !pos.equals(worldPosition)) {
                        parts.add(pos);
                    }
                }
            }
        }
        return parts;
    }

    /// Whether the position lies in the structure's 3x3x2 volume.
    private static boolean inStructure(BlockPos center, BlockPos pos) {
        int dy = pos.getY() - center.getY();
        return Math.abs(pos.getX() - center.getX()) <= 1
                && Math.abs(pos.getZ() - center.getZ()) <= 1
                && dy >= -1 && dy <= 0;
    }

    /// Sets each casing to its formed or unformed state, only where it changed.
    private void updateCasingStates(Level level, BlockPos center, boolean form) {
        for (BlockPos pos : structureParts(center)) {
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof SanguineCasingBlock)) {
                continue;
            }
            // The offsets are shifted to 0..2 on x and z and to 0..1 on y, giving the casing's
            // place in the grid.
            BlockState target = form
                    ? SanguineCasingBlock.formedAt(state,
                    pos.getX() - center.getX() + 1,
                    pos.getY() - center.getY() + 1,
                    pos.getZ() - center.getZ() + 1)
                    : SanguineCasingBlock.unformed(state);
            if (target != state) {
                level.setBlock(pos, target, Block.UPDATE_CLIENTS);
            }
        }
    }

    /// Invalidates the capabilities of every cell of the structure.
    private void invalidateStructureCapabilities(Level level, BlockPos center) {
        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // This covers all 18 cells, the center and the controller's cell included.
                    level.invalidateCapabilities(center.offset(dx, dy, dz));
                }
            }
        }
    }

    /// Crafts per round: 1 + hellforged casings, capped by config.
    public int getParallel() {
        // With 3 hellforged casings and a configured maximum of 8, parallel is 4. The outer max
        // keeps it at 1 even if the maximum is set below 1.
        return Math.max(1, Math.min(1 + hellforgedCasings,
                NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_MAX_PARALLEL.get()));
    }

    /// The configured base speed, raised by each swift casing.
    public double getSpeedMultiplier() {
        // With a base speed of 1.0, two swift casings and 0.25 per casing, the multiplier is 1.0 *
        // 1.5 = 1.5.
        return NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_BASE_SPEED.get()
                * (1.0 + swiftCasings * NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_SPEED_PER_SWIFT_CASING.get());
    }

    public double getEffectiveSpeedMultiplier() {
        // This includes ritual acceleration. scaledTicks leaves acceleration out because
        // acceleration adds to progress directly.
        return getSpeedMultiplier() * ritualAcceleration.factor(level);
    }

    @Override
    public RitualAcceleration getRitualAcceleration() {
        return ritualAcceleration;
    }

    /// Base ticks divided by the speed multiplier, at least one.
    private int scaledTicks(int baseTicks) {
        // For example, 100 base ticks at a multiplier of 1.5 round to 67.
        return Math.max(1, (int) Math.round(baseTicks / getSpeedMultiplier()));
    }

    /// Plans one craft on the current inventory, or sets a reason status and returns null.
    @Nullable
    private Plan plan(ServerLevel level) {
        return switch (mode) {
            case AUTO -> planAuto(level);
            case CRAFTING -> planCrafting(level);
            case TABULA -> planTabula(level, templateConsumes());
            case FORGE -> planForge(level, templateConsumes());
        };
    }

    private boolean templateEmpty() {
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            if (!template.getStackInSlot(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /// Resolves each template item to an input slot, counting items already reserved by
    /// earlier template entries. Null means the template is empty or an item is missing;
    /// the status is set.
    @Nullable
    private List<Consume> templateConsumes() {
        if (templateEmpty()) {
            status = Status.NO_TEMPLATE;
            return null;
        }
        // reserved[s] counts items from slot s already promised to earlier template cells. With
        // two iron wanted, one iron in slot 0 and five in slot 3, the first cell takes slot 0 and
        // the second takes slot 3.
        int[] reserved = new int[INPUT_COUNT];
        List<Consume> consumes = new ArrayList<>();
        // Consumes are added in template order, one per filled cell. planCrafting depends on that
        // order to put each item back in its grid cell.
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            ItemStack wanted = template.getStackInSlot(i);
            if (wanted.isEmpty()) {
                continue;
            }
            int found = -1;
            for (int s = 0; s < INPUT_COUNT; s++) {
                ItemStack have = inv.getStackInSlot(INPUT_START + s);
                if (have.getCount() - reserved[s] <= 0) {
                    continue;
                }
                // An exact item-and-components match counts, so a buffer item that differs only in
                // components is passed over; a cutting fluid with uses left matches whatever its
                // wear, as it stays in the buffer to serve further crafts.
                if (ItemStack.isSameItemSameComponents(have, wanted)
                        || have.is(NVTags.Items.CUTTING_FLUIDS) && have.is(wanted.getItem())
                        && IAthanorTool.readinessOf(have) == IAthanorTool.Readiness.READY) {
                    found = s;
                    break;
                }
            }
            if (found < 0) {
                status = Status.MISSING_INGREDIENTS;
                return null;
            }
            reserved[found]++;
            consumes.add(new Consume(INPUT_START + found,
                    inv.getStackInSlot(INPUT_START + found).is(NVTags.Items.CUTTING_FLUIDS)));
        }
        return consumes;
    }

    /// Every filled input slot as a consume list, for auto mode.
    private List<Consume> bufferConsumes() {
        List<Consume> consumes = new ArrayList<>();
        for (int s = 0; s < INPUT_COUNT; s++) {
            ItemStack have = inv.getStackInSlot(INPUT_START + s);
            if (!have.isEmpty()) {
                consumes.add(new Consume(INPUT_START + s, have.is(NVTags.Items.CUTTING_FLUIDS)));
            }
        }
        return consumes;
    }

    private List<ItemStack> itemsOf(List<Consume> consumes) {
        List<ItemStack> items = new ArrayList<>(consumes.size());
        for (Consume c : consumes) {
            // Recipes see one item per input, whatever the slot's count.
            items.add(inv.getStackInSlot(c.slot()).copyWithCount(1));
        }
        return items;
    }

    /// Auto mode: uses the whole buffer as the input set.
    @Nullable
    private Plan planAuto(ServerLevel level) {
        // Each filled slot counts as one input whatever its count, so two of the same item must
        // sit in separate slots to count twice.
        List<Consume> consumes = bufferConsumes();
        if (consumes.isEmpty()) {
            status = Status.IDLE;
            return null;
        }
        /// The forge is tried first (up to four inputs), then the tabula (up to six).
        Status forgeStatus = null;
        // Forge recipes take at most four inputs and tabula recipes at most six, so a buffer with
        // more filled slots matches neither.
        if (consumes.size() <= 4) {
            Plan plan = planForge(level, consumes);
            if (plan != null) {
                return plan;
            }
            // Kept here because planTabula overwrites the status.
            forgeStatus = status;
        }
        if (consumes.size() <= 6) {
            Plan plan = planTabula(level, consumes);
            if (plan != null) {
                return plan;
            }
            /// When the tabula found no recipe, the forge's reason is reported instead.
            if (status == Status.NO_RECIPE && forgeStatus != null) {
                status = forgeStatus;
            }
            return null;
        }
        if (forgeStatus == null) {
            status = Status.NO_RECIPE;
        }
        return null;
    }

    /// Crafting mode: matches the template as a 3x3 crafting grid; the recipe's remaining
    /// items become byproducts.
    @Nullable
    private Plan planCrafting(ServerLevel level) {
        if (templateEmpty()) {
            status = Status.NO_TEMPLATE;
            return null;
        }
        List<Consume> consumes = templateConsumes();
        if (consumes == null) {
            return null; // templateConsumes set the status
        }
        NonNullList<ItemStack> grid = NonNullList.withSize(TEMPLATE_SIZE, ItemStack.EMPTY);
        int next = 0;
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            if (!template.getStackInSlot(i).isEmpty()) {
                // Each filled template cell gets one item from its resolved slot and keeps its
                // grid position; empty cells stay empty.
                grid.set(i, inv.getStackInSlot(consumes.get(next++).slot()).copyWithCount(1));
            }
        }
        CraftingInput input = CraftingInput.of(3, 3, grid);
        RecipeHolder<CraftingRecipe> holder = cachedCraftingRecipe;
        // The cached recipe is reused only while it still matches. Template edits and mode changes
        // clear it.
        if (holder == null || !holder.value().matches(input, level)) {
            holder = level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, level).orElse(null);
            cachedCraftingRecipe = holder;
        }
        if (holder == null) {
            status = Status.NO_RECIPE;
            return null;
        }
        ItemStack result = holder.value().assemble(input);
        if (result.isEmpty()) {
            status = Status.NO_RECIPE;
            return null;
        }
        List<ItemStack> byproducts = new ArrayList<>();
        for (ItemStack remainder : holder.value().getRemainingItems(input)) {
            if (!remainder.isEmpty()) {
                byproducts.add(remainder);
            }
        }
        /// Crafting recipes consume cutting fluids like any other ingredient.
        int ticks = scaledTicks(NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_CRAFTING_TICKS.get());
        return finish(new Plan(result, byproducts, stripCuttingFluid(consumes),
                0, null, 0.0, false, null, ticks, null));
    }

    private static List<Consume> stripCuttingFluid(List<Consume> consumes) {
        List<Consume> out = new ArrayList<>(consumes.size());
        for (Consume c : consumes) {
            out.add(new Consume(c.slot(), false));
        }
        return out;
    }

    /// The tabula layer: matches a `TabulaVitaeRecipe` against the inputs and the orb tier;
    /// the recipe's syphon is paid by the orb's bound network.
    @Nullable
    private Plan planTabula(ServerLevel level, @Nullable List<Consume> consumes) {
        if (consumes == null) {
            return null;
        }
        if (consumes.size() > 6) {
            status = Status.NO_RECIPE;
            return null;
        }
        ItemStack orb = inv.getStackInSlot(ORB_SLOT);
        // No orb counts as tier 0.
        int orbTier = orb.getItem() instanceof BloodOrbItem orbItem ? orbItem.getOrbTier(orb) : 0;
        List<ItemStack> items = itemsOf(consumes);
        TabulaVitaeInput input = new TabulaVitaeInput(items, orbTier);
        Optional<TabulaVitaeRecipe> recipeOpt = level.recipeAccess()
                .getRecipeFor(NVRecipes.TABULA_VITAE_TYPE.get(), input, level)
                .map(RecipeHolder::value);
        if (recipeOpt.isEmpty()) {
            status = Status.NO_RECIPE;
            return null;
        }
        TabulaVitaeRecipe recipe = recipeOpt.get();
        if (orbTier < recipe.getMinimumTier()) {
            // An empty orb slot reports NO_ORB; an orb of too low a tier reports TIER_TOO_LOW.
            status = orb.isEmpty() ? Status.NO_ORB : Status.TIER_TOO_LOW;
            return null;
        }
        for (ItemStack item : items) {
            /// Cutting fluids must be ready to use.
            if (item.is(NVTags.Items.CUTTING_FLUIDS)
                    && IAthanorTool.readinessOf(item) != IAthanorTool.Readiness.READY) {
                // A cutting fluid that is not ready reports NOT_ENOUGH_EV.
                status = Status.NOT_ENOUGH_EV;
                return null;
            }
        }
        Anima network = null;
        // The orb's binding only matters for recipes with a syphon.
        if (recipe.getSyphon() > 0) {
            Binding binding = orb.getItem() instanceof BloodOrbItem
                    ? orb.getOrDefault(NVDataComponents.BINDING, Binding.EMPTY)
                    : Binding.EMPTY;
            if (binding.isEmpty()) {
                status = Status.NO_ORB;
                return null;
            }
            network = AnimaHelper.getAnima(binding);
            if (network == null) {
                status = Status.NO_ORB;
                return null;
            }
        }
        ItemStack result = recipe.assemble(input);
        if (result.isEmpty()) {
            status = Status.NO_RECIPE;
            return null;
        }
        List<ItemStack> byproducts = new ArrayList<>();
        for (Consume c : consumes) {
            if (c.cuttingFluid()) {
                continue; // tool wear, not consumption
            }
            ItemStackTemplate remainder = inv.getStackInSlot(c.slot()).getCraftingRemainder();
            if (remainder != null) {
                byproducts.add(remainder.create());
            }
        }
        // A recipe length below 1 is raised to 1 before the speed scaling.
        int ticks = scaledTicks(Math.max(1, recipe.getTicks()));
        return finish(new Plan(result, byproducts, consumes,
                recipe.getSyphon(), network, 0.0, false, Mode.TABULA, ticks, null));
    }

    /// The forge layer: matches a `ForgeRecipe` with the gem slot as spiritus source; if that
    /// fails, a spiritus gem among the inputs is tried as the source instead.
    @Nullable
    private Plan planForge(ServerLevel level, @Nullable List<Consume> consumes) {
        if (consumes == null) {
            return null;
        }
        if (consumes.size() > 4) {
            status = Status.NO_RECIPE;
            return null;
        }
        List<ItemStack> items = itemsOf(consumes);
        ItemStack fuel = inv.getStackInSlot(GEM_SLOT);
        // The last argument is 4, one past the highest input index. The gem retry below passes the
        // gem's own index within the items instead.
        ForgeInput input = new ForgeInput(items, fuel, 4);
        Optional<ForgeRecipe> recipeOpt = findForge(level, input);
        boolean craftingGem = false;
        if (recipeOpt.isEmpty() || !recipeOpt.get().hasEnoughSpiritus(input)) {
            /// Retry with the first spiritus gem among the inputs as the source; such a craft
            /// does not drain the gem slot.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).is(NVTags.Items.SPIRITUS_GEM)) {
                    ForgeInput gemInput = new ForgeInput(items, items.get(i), i);
                    Optional<ForgeRecipe> fallback = findForge(level, gemInput);
                    if (fallback.isPresent() && fallback.get().hasEnoughSpiritus(gemInput)) {
                        input = gemInput;
                        recipeOpt = fallback;
                        craftingGem = true;
                    }
                    // Only the first spiritus gem among the inputs is tried, whether or not it
                    // yields a recipe.
                    break;
                }
            }
        }
        if (recipeOpt.isEmpty()) {
            status = Status.NO_RECIPE;
            return null;
        }
        ForgeRecipe recipe = recipeOpt.get();
        if (!recipe.hasEnoughSpiritus(input)) {
            status = Status.NOT_ENOUGH_SPIRITUS;
            return null;
        }
        ItemStack result = recipe.assemble(input);
        if (result.isEmpty()) {
            status = Status.NO_RECIPE;
            return null;
        }
        List<ItemStack> byproducts = new ArrayList<>();
        for (Consume c : consumes) {
            ItemStackTemplate remainder = inv.getStackInSlot(c.slot()).getCraftingRemainder();
            if (remainder != null) {
                byproducts.add(remainder.create());
            }
        }
        int ticks = scaledTicks(NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_FORGE_TICKS.get());
        // Forge crafts also shrink cutting fluids instead of wearing them.
        return finish(new Plan(result, byproducts, stripCuttingFluid(consumes),
                0, null, craftingGem ? 0.0 : recipe.usedSpiritus, craftingGem,
                Mode.FORGE, ticks, input.asArray()));
    }

    private static Optional<ForgeRecipe> findForge(ServerLevel level, ForgeInput input) {
        return level.recipeAccess()
                .getRecipeFor(NVRecipes.HELLFIRE_FORGE_TYPE.get(), input, level)
                .map(RecipeHolder::value);
    }

    /// The shared craft preconditions: shard power, EV, output limit and output room.
    @Nullable
    private Plan finish(Plan plan) {
        /// A charge left or a shard to consume.
        if (plan.shardMode() != null && chargeFor(plan.shardMode()) <= 0
                && inv.getStackInSlot(shardSlotFor(plan.shardMode())).isEmpty()) {
            status = Status.NO_SHARDS;
            return null;
        }
        /// The owner's network pays the base cost per craft.
        Anima ownerNetwork = owner == null ? null : AnimaHelper.getAnima(owner);
        int baseEv = NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_EV_PER_CRAFT.get();
        if (baseEv > 0 && (ownerNetwork == null || ownerNetwork.getCurrentEV() < baseEv)) {
            status = Status.NOT_ENOUGH_EV;
            return null;
        }
        if (plan.recipeEv() > 0) {
            /// When the recipe's network is the owner's, it must cover both costs.
            int needed = plan.recipeEv()
                    + (plan.recipeNetwork() == ownerNetwork ? baseEv : 0);
            if (plan.recipeNetwork() == null || plan.recipeNetwork().getCurrentEV() < needed) {
                status = Status.NOT_ENOUGH_EV;
                return null;
            }
        }
        // Only the main result is counted, across all output slots. With a limit of 64 and 64
        // already present the craft waits; with 63 present, one craft can still pass the limit.
        if (outputLimit > 0 && countInOutput(plan.result()) >= outputLimit) {
            status = Status.LIMIT_REACHED;
            return null;
        }
        List<ItemStack> produced = new ArrayList<>();
        produced.add(plan.result());
        produced.addAll(plan.byproducts());
        if (!fitsInOutput(produced)) {
            status = Status.OUTPUT_FULL;
            return null;
        }
        return plan;
    }

    private int chargeFor(Mode shardMode) {
        return shardMode == Mode.TABULA ? ruinaCharge : invictusCharge;
    }

    private static int shardSlotFor(Mode shardMode) {
        return shardMode == Mode.TABULA ? RUINA_SLOT : INVICTUS_SLOT;
    }

    /// Items of `result`'s kind already in the output slots.
    private int countInOutput(ItemStack result) {
        int count = 0;
        for (int i = 0; i < OUTPUT_COUNT; i++) {
            ItemStack stack = inv.getStackInSlot(OUTPUT_START + i);
            if (ItemStack.isSameItemSameComponents(stack, result)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /// Simulates inserting the stacks into copies of the output slots.
    private boolean fitsInOutput(List<ItemStack> produced) {
        List<ItemStack> sim = new ArrayList<>(OUTPUT_COUNT);
        for (int i = 0; i < OUTPUT_COUNT; i++) {
            sim.add(inv.getStackInSlot(OUTPUT_START + i).copy());
        }
        for (ItemStack stack : produced) {
            int left = stack.getCount();
            for (int i = 0; i < OUTPUT_COUNT && left > 0; i++) {
                ItemStack slot = sim.get(i);
                // Stacks of the same kind fill first, then empty slots, in the same order
                // insertOutput uses. Space taken by the result stays taken in sim while the
                // byproducts are tried.
                if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, stack)) {
                    continue;
                }
                int move = Math.min(left, slot.getMaxStackSize() - slot.getCount());
                if (move > 0) {
                    slot.grow(move);
                    left -= move;
                }
            }
            for (int i = 0; i < OUTPUT_COUNT && left > 0; i++) {
                if (!sim.get(i).isEmpty()) {
                    continue;
                }
                // An empty slot takes up to a full stack of the item.
                int move = Math.min(left, stack.getMaxStackSize());
                sim.set(i, stack.copyWithCount(move));
                left -= move;
            }
            if (left > 0) {
                return false;
            }
        }
        return true;
    }

    /// Runs a validated plan: consumes inputs, drains spiritus, charges and EV, then stores
    /// the results.
    private void execute(ServerLevel level, Plan plan) {
        ItemStack result = plan.result();
        // The event may swap the output after finish() checked room for the planned result. A
        // swapped output that does not fit is dropped above the controller by insertOutput.
        if (plan.eventInputs() != null) {
            /// Forge crafts post the crafted event, which may replace the output.
            NeoVitaeCraftedEvent.Forge event = new NeoVitaeCraftedEvent.Forge(
                    result, plan.eventInputs());
            NeoForge.EVENT_BUS.post(event);
            result = event.getOutput();
        }
        // One item is taken per consume, so a slot reserved twice by the template loses two items.
        for (Consume c : plan.consumes()) {
            ItemStack stack = inv.getStackInSlot(c.slot());
            if (c.cuttingFluid()) {
                damageCuttingFluid(c.slot(), stack);
            } else {
                // getStackInSlot builds a new stack from the slot's resource and amount, so every
                // change is written back with setStackInSlot.
                stack.shrink(1);
                inv.setStackInSlot(c.slot(), stack);
            }
        }
        if (plan.gemDrain() > 0.0) {
            ItemStack gem = inv.getStackInSlot(GEM_SLOT);
            double left = gem.getOrDefault(NVDataComponents.SPIRITUS_AMOUNT, 0.0) - plan.gemDrain();
            // A raw spiritus gem is removed once emptied; any other gem stays in the slot with 0
            // spiritus.
            if (left <= 0.0 && gem.is(NVItems.RAW_SPIRITUS)) {
                inv.setStackInSlot(GEM_SLOT, ItemStack.EMPTY);
            } else {
                gem.set(NVDataComponents.SPIRITUS_AMOUNT, Math.max(0.0, left));
                inv.setStackInSlot(GEM_SLOT, gem);
            }
        }
        if (plan.shardMode() != null) {
            /// With no charge left, a shard is consumed for a fresh charge.
            if (chargeFor(plan.shardMode()) <= 0) {
                int slot = shardSlotFor(plan.shardMode());
                ItemStack shard = inv.getStackInSlot(slot);
                shard.shrink(1);
                inv.setStackInSlot(slot, shard);
                addCharge(plan.shardMode(), NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_CRAFTS_PER_SHARD.get());
            }
            addCharge(plan.shardMode(), -1);
        }
        /// The owner's base cost and the recipe's syphon, both checked in finish().
        int baseEv = NeoVitae.SERVER_CONFIG.SANGUINE_CRAFTER_EV_PER_CRAFT.get();
        if (baseEv > 0 && owner != null) {
            // The base cost is paid per craft, so a round of 4 parallel crafts syphons it 4 times.
            // Each craft's finish() checked the current EV just before.
            AnimaHelper.getAnima(owner).syphon(AnimaTicket.create(baseEv));
        }
        if (plan.recipeEv() > 0 && plan.recipeNetwork() != null) {
            plan.recipeNetwork().syphon(AnimaTicket.create(plan.recipeEv()));
        }
        insertOutput(result);
        for (ItemStack byproduct : plan.byproducts()) {
            insertOutput(byproduct);
        }
    }

    private void addCharge(Mode shardMode, int amount) {
        if (shardMode == Mode.TABULA) {
            ruinaCharge += amount;
        } else {
            invictusCharge += amount;
        }
    }

    /// One use of a cutting fluid: athanor tools spend a use, damageable items take one
    /// damage and break at their maximum, anything else is shrunk.
    private void damageCuttingFluid(int slot, ItemStack stack) {
        if (IAthanorTool.tryConsumeUse(stack)) {
            inv.setStackInSlot(slot, stack);
        } else if (stack.has(DataComponents.MAX_DAMAGE)) {
            int newDamage = stack.getOrDefault(DataComponents.DAMAGE, 0) + 1;
            // With a maximum damage of 64, the use that brings damage to 64 empties the slot.
            if (newDamage >= stack.getMaxDamage()) {
                inv.setStackInSlot(slot, ItemStack.EMPTY);
            } else {
                stack.set(DataComponents.DAMAGE, newDamage);
                inv.setStackInSlot(slot, stack);
            }
        } else {
            stack.shrink(1);
            inv.setStackInSlot(slot, stack);
        }
    }

    /// Merges the stack into the output slots and drops any overflow above the controller.
    private void insertOutput(ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        int left = stack.getCount();
        for (int i = 0; i < OUTPUT_COUNT && left > 0; i++) {
            ItemStack slot = inv.getStackInSlot(OUTPUT_START + i);
            if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, stack)) {
                continue;
            }
            int move = Math.min(left, slot.getMaxStackSize() - slot.getCount());
            if (move > 0) {
                slot.grow(move);
                inv.setStackInSlot(OUTPUT_START + i, slot);
                left -= move;
            }
        }
        for (int i = 0; i < OUTPUT_COUNT && left > 0; i++) {
            if (!inv.getStackInSlot(OUTPUT_START + i).isEmpty()) {
                continue;
            }
            int move = Math.min(left, stack.getMaxStackSize());
            inv.setStackInSlot(OUTPUT_START + i, stack.copyWithCount(move));
            left -= move;
        }
        // Overflow lands one block above the controller. Since fitsInOutput used the same fill
        // order, this is reached when the crafted event changed the output after the room check.
        if (left > 0 && level != null) {
            Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY() + 1,
                    worldPosition.getZ(), stack.copyWithCount(left));
        }
    }

    /// Pushes the output slots out of every structure cell whose output-face neighbor lies
    /// outside the structure.
    private void pushOutputs(Level level) {
        if (outputFace == null) {
            return;
        }
        BlockPos center = getCenter();
        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    // With the output face DOWN, these are the nine cells of the lower layer. Each
                    // of them pushes from the same output slots, 18 through 26.
                    if (!inStructure(center, pos.relative(outputFace))) {
                        OutputPusher.push(level, pos, outputFace, inv, OUTPUT_START, OUTPUT_START + OUTPUT_COUNT - 1);
                    }
                }
            }
        }
    }

    public ResourceHandler<ItemResource> getInventory(@Nullable Direction side) {
        if (side == null) {
            return inv;
        }
        // A null side gives the whole buffer without side rules; any direction goes through the
        // side config by slot group.
        return new SideConfigResourceHandler<>(inv, sideConfig, side, SanguineCrafterBlockEntity::groupOf);
    }

    /// Finds the formed controller whose structure contains the given casing position.
    @Nullable
    public static SanguineCrafterBlockEntity findController(Level level, BlockPos partPos) {
        // Every center within one block of the part is tried, with a controller on each horizontal
        // side of it. dy spans 0..1 because the part sits in the center's layer or the one below.
        // Only a formed controller whose own center matches is returned.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos center = partPos.offset(dx, dy, dz);
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        BlockPos controllerPos = center.relative(dir);
                        if (level.isLoaded(controllerPos)
                                && level.getBlockEntity(controllerPos) instanceof SanguineCrafterBlockEntity crafter
                                && crafter.isFormed() && crafter.getCenter().equals(center)) {
                            return crafter;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void setOwner(Player player) {
        owner = player.getUUID();
        ownerName = player.getGameProfile().name();
        setChanged();
    }

    public @Nullable
    UUID getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Resetting progress abandons the running craft without losing anything, since inputs, EV and
     * charges are only taken in execute().
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        progress = 0;
        cachedCraftingRecipe = null;
        setChanged();
    }

    public RedstoneMode getRedstoneMode() {
        return redstoneMode;
    }

    public void setRedstoneMode(RedstoneMode redstoneMode) {
        this.redstoneMode = redstoneMode;
        setChanged();
    }

    public int getOutputLimit() {
        return outputLimit;
    }

    /// 0 disables the limit; the cap is the output slots' capacity at 64 per slot.
    public void setOutputLimit(int outputLimit) {
        // A request of 1000 becomes 576, and a negative one becomes 0.
        this.outputLimit = Math.max(0, Math.min(outputLimit, OUTPUT_COUNT * 64));
        setChanged();
    }

    /// Writes the template grid as single items and switches to the given mode.
    public void setTemplate(Mode mode, List<ItemStack> stacks) {
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            ItemStack stack = i < stacks.size() ? stacks.get(i) : ItemStack.EMPTY;
            // Template cells hold single items. Stacks past the ninth are ignored, and missing
            // ones clear the cell.
            template.setStackInSlot(i, stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1));
        }
        setMode(mode);
    }

    public Status getStatus() {
        return status;
    }

    public ChunkLoading getChunkLoading() {
        return chunkLoading;
    }

    public int getProgress() {
        return progress;
    }

    public int getCraftTime() {
        return craftTime;
    }

    public int getHellforgedCasings() {
        return hellforgedCasings;
    }

    public int getSwiftCasings() {
        return swiftCasings;
    }

    public int getRuinaCharge() {
        return ruinaCharge;
    }

    public int getInvictusCharge() {
        return invictusCharge;
    }

    // ----- side config / output face -----

    @Override
    public SlotSideConfig getSideConfig() {
        return sideConfig;
    }

    @Override
    public @Nullable
    Direction getOutputFace() {
        return outputFace;
    }

    @Override
    public void setOutputFace(@Nullable Direction face) {
        outputFace = face;
    }

    // ----- persistence -----

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        tag.child("inventory").ifPresent(inv::deserialize);
        tag.child("template").ifPresent(template::deserialize);
        sideConfig.load(tag);
        outputFace = OutputPusher.load(tag);
        owner = tag.read("owner", UUIDUtil.CODEC).orElse(null);
        ownerName = tag.getStringOr("ownerName", "");
        // Modes are stored by ordinal, so reordering the constants changes what saved crafters
        // load. An unknown index falls back to the first constant.
        mode = Mode.byIndex(tag.getIntOr("mode", 0));
        redstoneMode = RedstoneMode.byIndex(tag.getIntOr("redstoneMode", 0));
        outputLimit = tag.getIntOr("outputLimit", 0);
        // The saved formed flag stands until the first structure check on the next tick replaces
        // it.
        formed = tag.getBooleanOr("formed", false);
        hellforgedCasings = tag.getIntOr("hellforgedCasings", 0);
        swiftCasings = tag.getIntOr("swiftCasings", 0);
        progress = tag.getIntOr("progress", 0);
        craftTime = tag.getIntOr("craftTime", 0);
        ruinaCharge = tag.getIntOr("ruinaCharge", 0);
        invictusCharge = tag.getIntOr("invictusCharge", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        inv.serialize(tag.child("inventory"));
        template.serialize(tag.child("template"));
        sideConfig.save(tag);
        OutputPusher.save(tag, outputFace);
        // With no owner nothing is written, and loading reads the owner back as null.
        if (owner != null) {
            tag.store("owner", UUIDUtil.CODEC, owner);
        }
        tag.putString("ownerName", ownerName);
        tag.putInt("mode", mode.ordinal());
        tag.putInt("redstoneMode", redstoneMode.ordinal());
        tag.putInt("outputLimit", outputLimit);
        tag.putBoolean("formed", formed);
        tag.putInt("hellforgedCasings", hellforgedCasings);
        tag.putInt("swiftCasings", swiftCasings);
        tag.putInt("progress", progress);
        tag.putInt("craftTime", craftTime);
        tag.putInt("ruinaCharge", ruinaCharge);
        tag.putInt("invictusCharge", invictusCharge);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.neovitae.sanguine_crafter");
    }

    @Override
    public @Nullable
    AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SanguineCrafterMenu(containerId, playerInventory, this);
    }

    /// Drops the buffer, releases chunk loading and unforms the casings.
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level != null && !level.isClientSide()) {
            // Every slot is dropped, outputs included. The ghost template holds no real items and
            // is not dropped.
            for (int i = 0; i < SLOT_COUNT; i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
                    inv.setStackInSlot(i, ItemStack.EMPTY);
                }
            }
            if (level instanceof ServerLevel serverLevel) {
                SanguineCrafterChunkLoader.release(serverLevel, pos);
            }
            if (formed) {
                // The center is taken from the passed state rather than from getBlockState().
                BlockPos center = pos.relative(
                        state.getValue(SanguineCrafterBlock.FACING).getOpposite());
                updateCasingStates(level, center, false);
                invalidateStructureCapabilities(level, center);
            }
        }
        super.preRemoveSideEffects(pos, state);
    }

    @Override
    public void writeClientSideData(AbstractContainerMenu menu, RegistryFriendlyByteBuf buffer) {
        /// The client menu finds the block entity by its position.
        buffer.writeBlockPos(worldPosition);
    }
}
