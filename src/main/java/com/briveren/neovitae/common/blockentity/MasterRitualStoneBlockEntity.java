package com.briveren.neovitae.common.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * A Master Ritual Stone's running state, as a Ritual Anchor reads it.
 *
 * <p>The ritual system is not part of this code: the state changes only by loading saved data
 * ("anchor", "active", "ritual", "suspended", "spiritusMask").
 */
public class MasterRitualStoneBlockEntity extends BaseBlockEntity {
    private @Nullable BlockPos anchorPos;
    private boolean active;
    /** The running ritual's id, null when none runs. */
    private @Nullable Identifier currentRitual;
    private boolean suspended;
    /** SpiritusType bits the ritual worked with lately. */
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

    /** Called by the anchor this stone points to when that anchor is removed. */
    public void anchorRemoved() {
        anchorPos = null;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (anchorPos != null) {
            output.store("anchor", BlockPos.CODEC, anchorPos);
        }
        output.putBoolean("active", active);
        if (currentRitual != null) {
            output.store("ritual", Identifier.CODEC, currentRitual);
        }
        output.putBoolean("suspended", suspended);
        output.putInt("spiritusMask", recentSpiritusMask);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        anchorPos = input.read("anchor", BlockPos.CODEC).orElse(null);
        active = input.getBooleanOr("active", false);
        currentRitual = input.read("ritual", Identifier.CODEC).orElse(null);
        suspended = input.getBooleanOr("suspended", false);
        recentSpiritusMask = input.getIntOr("spiritusMask", 0);
    }
}
