// Host stand-in: a world of block states and block entities that runs when ticked.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<Long> unloaded = new HashSet<>();
    private final List<ItemEntity> droppedItems = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<BlockPos> capabilityInvalidations = new ArrayList<>();
    protected long gameTime;

    /// Stand-in: a sound played through playSound.
    public record PlayedSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(path));
    }

    @Nullable
    public abstract MinecraftServer getServer();

    public boolean isClientSide() { return clientSide; }

    public ResourceKey<Level> dimension() { return dimension; }

    public DimensionType dimensionType() { return new DimensionType(dimension.equals(NETHER) ? 0.1F : 0.0F); }

    public long getGameTime() { return gameTime; }

    public RecipeManager recipeAccess() { return getServer().getRecipeManager(); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /// Replacing the block lets the old block entity clean up first, while the old state is still
    /// in place; an entity block gets a fresh block entity.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() != state.getBlock()) {
            be.preRemoveSideEffects(pos, old);
            be.setRemoved();
            blockEntities.remove(pos);
            be = null;
        }
        if (state.isAir()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (be != null) {
            be.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                setBlockEntity(created);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    public boolean isLoaded(BlockPos pos) { return !unloaded.contains(chunkKey(pos.getX() >> 4, pos.getZ() >> 4)); }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos from = pos.relative(direction);
            BlockState state = getBlockState(from);
            if (state.isSignalSource() && state.getSignal(this, from, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /// Lookups are never cached here, so an invalidation is only recorded.
    public void invalidateCapabilities(BlockPos pos) { capabilityInvalidations.add(pos); }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, pos, sound, source, volume, pitch));
    }

    /// Only dropped items are kept; players live in the server's player list.
    public boolean addFreshEntity(Entity entity) {
        return entity instanceof ItemEntity item && droppedItems.add(item);
    }

    /// One game tick: the clock advances, then each loaded block entity runs its block's ticker.
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = be.getBlockState();
            if (!be.isRemoved() && isLoaded(be.getBlockPos()) && state.getBlock() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker =
                        block.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) {
                    ticker.tick(this, be.getBlockPos(), state, be);
                }
            }
        }
    }

    /// Stand-in: a chunk's key in the unloaded and forced chunk sets.
    public static long chunkKey(int chunkX, int chunkZ) { return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL); }

    /// Stand-in: unloads a chunk unless a ticket forces it; true when it was unloaded.
    public boolean unloadChunk(int chunkX, int chunkZ) {
        long key = chunkKey(chunkX, chunkZ);
        return !isForced(key) && unloaded.add(key);
    }

    /// Stand-in: loads a chunk again.
    public void loadChunk(int chunkX, int chunkZ) { unloaded.remove(chunkKey(chunkX, chunkZ)); }

    protected boolean isForced(long chunkKey) { return false; }

    /// Stand-in: every position holding a block other than air.
    public Set<BlockPos> blockPositions() { return Set.copyOf(states.keySet()); }

    /// Stand-in: the item entities dropped so far (live, so a test may clear it).
    public List<ItemEntity> droppedItems() { return droppedItems; }

    /// Stand-in: the sounds played so far (live).
    public List<PlayedSound> playedSounds() { return playedSounds; }

    /// Stand-in: every position passed to invalidateCapabilities, in order (live).
    public List<BlockPos> capabilityInvalidations() { return capabilityInvalidations; }
}
