// Host stand-in: blocks and block entities that tick.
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

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<Long> unloaded = new HashSet<>();
    private final List<ItemEntity> droppedItems = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    protected long gameTime;

    /// Stand-in: a sound played through playSound.
    public record PlayedSound(BlockPos pos, SoundEvent sound) {
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public abstract MinecraftServer getServer();
    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Gives a fresh type with ambient light 0 on each call; vanilla returns the level's registered
     * dimension type.
     */
    public DimensionType dimensionType() { return new DimensionType(0); }
    public long getGameTime() { return gameTime; }
    public RecipeManager recipeAccess() { return getServer().getRecipeManager(); }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /// The old block entity cleans up while the old state is still in place.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        BlockEntity be = blockEntities.get(pos);
        if (be != null && !old.is(state.getBlock())) {
            be.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
            be = null;
        }
        states.put(pos, state);
        if (be != null) {
            be.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock block && (be = block.newBlockEntity(pos, state)) != null) {
            setBlockEntity(be);
        }
        // Only the client-update flag is read here; vanilla also notifies neighbours when flag 1
        // is set.
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        return true;
    }

    /**
     * Always writes air and ignores isMoving; vanilla leaves the position's fluid behind and adds
     * a moved-block flag when moving.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }

    /**
     * Stores without checking the block there; vanilla refuses a block entity whose block state
     * has none.
     */
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    public boolean isLoaded(BlockPos pos) { return !unloaded.contains(chunkKey(pos.getX() >> 4, pos.getZ() >> 4)); }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Counts only each neighbour's own signal; vanilla also counts power conducted through
        // solid neighbours.
        return List.of(Direction.values()).stream().anyMatch(d -> getBlockState(pos.relative(d)).getSignal(this, pos.relative(d), d) > 0);
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /// Lookups are never cached here.
    public void invalidateCapabilities(BlockPos pos) {
    }

    /**
     * Empty here; a server level sends the change to clients watching that chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records position and sound; vanilla sends it to nearby players with volume and
        // pitch.
        playedSounds.add(new PlayedSound(pos, sound));
    }

    /// Advances the clock, then runs the tickers of loaded block entities.
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = be.getBlockState();
            if (!be.isRemoved() && isLoaded(be.getBlockPos()) && state.getBlock() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) {
                    ticker.tick(this, be.getBlockPos(), state, be);
                }
            }
        }
    }

    /// Stand-in: a chunk's key.
    public static long chunkKey(int chunkX, int chunkZ) { return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL); }

    /// Stand-in: true when unloaded, as with no player near; a chunk a ticking ticket forces stays.
    public boolean unloadChunk(int chunkX, int chunkZ) {
        long key = chunkKey(chunkX, chunkZ);
        return !isForced(key) && unloaded.add(key);
    }

    /// Stand-in: loads a chunk again.
    public void loadChunk(int chunkX, int chunkZ) { unloaded.remove(chunkKey(chunkX, chunkZ)); }
    protected boolean isForced(long chunkKey) { return false; }

    /// Stand-in: every position ever set.
    public Set<BlockPos> blockPositions() { return Set.copyOf(states.keySet()); }

    /// Stand-in: the item entities dropped so far (live).
    public List<ItemEntity> droppedItems() { return droppedItems; }

    /// Stand-in: the sounds played so far (live).
    public List<PlayedSound> playedSounds() { return playedSounds; }
}
