/*
 * Holds the state of a master ritual stone: its anchor position, current ritual, flags and recent
 * spiritus mask. That state is written to and read from the block entity's save data. Getters
 * expose the state; anchorRemoved is the only method that changes it at runtime.
 */
package com.briveren.neovitae.common.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/** The ritual system is not written, so only loading sets this state. */
public class MasterRitualStoneBlockEntity extends BaseBlockEntity {
    private @Nullable BlockPos anchorPos;
    private @Nullable Identifier currentRitual;
    private boolean active, suspended;
    /// SpiritusType bits the ritual worked with lately.
    private int recentSpiritusMask;

    public MasterRitualStoneBlockEntity(BlockPos pos, BlockState state) {
        super(NVTiles.MASTER_RITUAL_STONE_TYPE.get(), pos, state);
    }

    public @Nullable BlockPos getAnchorPos() {
        return anchorPos;
    }

    public boolean isActive() {
        return active;
    }

    public @Nullable Identifier getCurrentRitual() {
        return currentRitual;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public int getRecentSpiritusMask() {
        return recentSpiritusMask;
    }

    /**
     * Uses setChanged rather than setChangedNoSync, so on the server clients also get the cleared
     * anchor.
     */
    public void anchorRemoved() {
        anchorPos = null;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Null fields are left out of the save, and loading turns a missing key back into null.
        if (anchorPos != null) output.store("anchor", BlockPos.CODEC, anchorPos);
        output.putBoolean("active", active);
        if (currentRitual != null) output.store("ritual", Identifier.CODEC, currentRitual);
        output.putBoolean("suspended", suspended);
        output.putInt("spiritusMask", recentSpiritusMask);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Every key falls back to a default, so a save written without these keys still loads into
        // an inactive stone with no anchor.
        anchorPos = input.read("anchor", BlockPos.CODEC).orElse(null);
        active = input.getBooleanOr("active", false);
        currentRitual = input.read("ritual", Identifier.CODEC).orElse(null);
        suspended = input.getBooleanOr("suspended", false);
        recentSpiritusMask = input.getIntOr("spiritusMask", 0);
    }
}
