package com.briveren.neovitae.common.blockentity;

import com.briveren.neovitae.common.block.AnchorAura;
import com.briveren.neovitae.common.block.RitualAnchorBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * A Ritual Anchor.
 *
 * <p>It holds a set of Master Ritual Stone links and every 20 ticks re-derives its
 * {@code aura} blockstate from the linked stones' running state.
 */
public class RitualAnchorBlockEntity extends BaseBlockEntity {

    /** How often (ticks) the anchor re-derives its aura from its linked stones. */
    private static final int AURA_INTERVAL = 20;

    /**
     * LinkedHashSet ignores duplicate positions and keeps insertion order, which is also the order
     * saved to disk.
     */
    private final Set<BlockPos> links = new LinkedHashSet<>();

    /** Set while this anchor is being removed, so link changes no longer refresh the aura. */
    private boolean removing;

    public RitualAnchorBlockEntity(BlockPos pos, BlockState state) {
        super(NVTiles.RITUAL_ANCHOR_TYPE.get(), pos, state);
    }

    /** Ticker: periodically pulls aura state from the linked MRSes. */
    public static void tick(Level level, BlockPos pos, BlockState state, RitualAnchorBlockEntity anchor) {
        // Every anchor refreshes on the same tick, when game time is a multiple of 20.
        if (level.getGameTime() % AURA_INTERVAL != 0L) {
            return;
        }
        anchor.refreshAura(level, pos, state);
    }

    /**
     * Re-derive the aura from linked MRSes, prune dead/foreign links, and update the
     * {@code aura} blockstate if it changed.
     */
    public void refreshAura(Level level, BlockPos pos, BlockState state) {
        boolean anyActive = false;
        int mask = 0;
        boolean pruned = false;

        Iterator<BlockPos> it = links.iterator();
        while (it.hasNext()) {
            BlockPos link = it.next();
            // An unloaded stone keeps its link but adds nothing. If all linked stones are
            // unloaded, the aura derives as idle.
            if (!level.isLoaded(link)) {
                continue; // unloaded; keep the link, just don't contribute this cycle
            }
            // A link counts only while the stone's anchor position points back here. One-sided or
            // non-stone links are removed.
            if (level.getBlockEntity(link) instanceof MasterRitualStoneBlockEntity mrs
                    && pos.equals(mrs.getAnchorPos())) {
                // A stone that is suspended or has no current ritual counts as inactive even if
                // isActive is true.
                if (mrs.isActive() && mrs.getCurrentRitual() != null && !mrs.isSuspended()) {
                    anyActive = true;
                    // Masks are OR-combined across stones. For example, 0b01 and 0b10 give 0b11.
                    mask |= mrs.getRecentSpiritusMask();
                }
            } else {
                it.remove(); // not a master ritual stone, or no longer links here
                pruned = true;
            }
        }
        // Marks the entity dirty only when the link set changed, so the pruned set is saved.
        if (pruned) {
            setChanged();
        }

        AnchorAura aura = AnchorAura.fromMask(anyActive, mask);
        // The blockstate is written only on change, avoiding a full block update every cycle.
        if (state.getValue(RitualAnchorBlock.AURA) != aura) {
            level.setBlock(pos, state.setValue(RitualAnchorBlock.AURA, aura), Block.UPDATE_ALL);
        }
    }

    public Set<BlockPos> getLinks() {
        return links;
    }

    public void addLink(BlockPos pos) {
        // Storing an immutable copy keeps a mutable caller position from changing the set later. A
        // duplicate add returns false, so it neither saves nor refreshes.
        if (links.add(pos.immutable())) {
            setChanged();
            refreshNow();
        }
    }

    public void removeLink(BlockPos pos) {
        if (links.remove(pos)) {
            setChanged();
            refreshNow();
        }
    }

    /** Re-derive the aura from linked MRSes immediately (server-side). */
    public void refreshNow() {
        // This is skipped on the client and during removal, so links dropped by removal callbacks
        // do not rewrite this block's state.
        if (level != null && !level.isClientSide() && !removing) {
            refreshAura(level, worldPosition, getBlockState());
        }
    }

    /** The renderer's solid tint for an aura state. */
    public static int auraColor(AnchorAura aura) {
        if (aura.type() == null) {
            // The colours are plain 0xRRGGBB values with no alpha byte.
            return 0xFF3A2A; // idle
        }
        return switch (aura.type()) {
            case RAW -> 0x66E6E6;
            case RUINA -> 0x55EE55;
            case NIHILUM -> 0xFF8844;
            case VINDICTA -> 0xBB55EE;
            case INVICTUS -> 0xEEEEEE;
        };
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // This must be set before stones are notified, so any link changes they trigger skip
        // refreshNow.
        removing = true;
        if (level != null && !level.isClientSide()) {
            // Tell each linked stone its anchor is gone. Iterate over a copy, since the
            // set may change during the callbacks.
            for (BlockPos link : List.copyOf(links)) {
                if (level.isLoaded(link)
                        && level.getBlockEntity(link) instanceof MasterRitualStoneBlockEntity mrs
                        && pos.equals(mrs.getAnchorPos())) {
                    mrs.anchorRemoved();
                }
            }
        }
        super.preRemoveSideEffects(pos, state);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("links", BlockPos.CODEC.listOf(), new ArrayList<>(links));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Clearing first means loading replaces the links rather than merging them. A missing
        // "links" entry leaves the set empty.
        links.clear();
        input.read("links", BlockPos.CODEC.listOf()).ifPresent(links::addAll);
    }
}
