// Host stand-in: data attached to a block position.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public BlockEntityType<?> getType() { return type; }

    /// Every block entity is saved, so there is no unsaved chunk to mark.
    public void setChanged() {
    }

    /// Removed once its level no longer holds it.
    public boolean isRemoved() { return level == null || level.getBlockEntity(worldPosition) != this; }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }

    /**
     * Saves into a plain map here; vanilla writes a CompoundTag.
     */
    public final Map<String, Object> saveWithoutMetadata() {
        Map<String, Object> tag = new LinkedHashMap<>();
        saveAdditional(new ValueOutput(tag));
        return tag;
    }

    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
    public Map<String, Object> getUpdateTag() { return new LinkedHashMap<>(); }
    public void handleUpdateTag(ValueInput input) { loadWithComponents(input); }
}
