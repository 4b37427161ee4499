package com.briveren.neovitae.common.blockentity;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.item.SpiritusGemItem;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** The hellfire forge's gem absorption, shared with the sanguine crafter. The forge machine is not written. */
public final class HellfireForgeBlockEntity {
    private HellfireForgeBlockEntity() {
    }

    /// Moves the ambient spiritus of pos's chunk into the gem, up to its capacity; true when the gem changed.
    public static boolean absorbIntoGem(ServerLevel level, BlockPos pos, ItemStack gem) {
        if (!(gem.getItem() instanceof SpiritusGemItem item)) {
            return false;
        }
        AmbientSpiritus ambient = AmbientSpiritus.of(level);
        String chunk = AmbientSpiritus.key(pos);
        double held = gem.getOrDefault(NVDataComponents.SPIRITUS_AMOUNT, 0.0);
        double moved = Math.min(ambient.chunks.getOrDefault(chunk, 0.0), item.capacity - held);
        if (moved <= 0.0) {
            return false;
        }
        gem.set(NVDataComponents.SPIRITUS_AMOUNT, held + moved);
        ambient.add(chunk, -moved);
        return true;
    }

    /// Adds (or with a negative amount takes) ambient spiritus in pos's chunk; returns the chunk's new amount.
    public static double addAmbientSpiritus(ServerLevel level, BlockPos pos, double amount) {
        return AmbientSpiritus.of(level).add(AmbientSpiritus.key(pos), amount);
    }

    /** Ambient spiritus per chunk ("cx,cz"), saved with the level. */
    private static final class AmbientSpiritus extends SavedData {
        static final Codec<AmbientSpiritus> CODEC = Codec.unboundedMap(Codec.STRING, Codec.DOUBLE)
                .xmap(AmbientSpiritus::new, data -> data.chunks);
        static final SavedDataType<AmbientSpiritus> TYPE = new SavedDataType<>(
                NeoVitae.rl("ambient_spiritus"), AmbientSpiritus::new, CODEC, DataFixTypes.LEVEL);

        final Map<String, Double> chunks = new HashMap<>();

        AmbientSpiritus() {
        }

        AmbientSpiritus(Map<String, Double> saved) {
            chunks.putAll(saved);
        }

        static AmbientSpiritus of(ServerLevel level) {
            return level.getDataStorage().computeIfAbsent(TYPE);
        }

        static String key(BlockPos pos) {
            return SectionPos.blockToSectionCoord(pos.getX()) + "," + SectionPos.blockToSectionCoord(pos.getZ());
        }

        double add(String chunk, double amount) {
            double left = Math.max(0.0, chunks.getOrDefault(chunk, 0.0) + amount);
            chunks.put(chunk, left);
            setDirty();
            return left;
        }
    }
}
