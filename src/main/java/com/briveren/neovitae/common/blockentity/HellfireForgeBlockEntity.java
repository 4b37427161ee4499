package com.briveren.neovitae.common.blockentity;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.item.SpiritusGemItem;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Only the gem absorption the sanguine crafter shares; the forge itself is not written. */
public final class HellfireForgeBlockEntity {
    private HellfireForgeBlockEntity() {}

    /// Moves ambient spiritus of pos's chunk into the gem, up to its capacity; true when the gem
    /// changed.
    public static boolean absorbIntoGem(ServerLevel level, BlockPos pos, ItemStack gem) {
        if (!(gem.getItem() instanceof SpiritusGemItem item)) return false;
        double held = gem.getOrDefault(NVDataComponents.SPIRITUS_AMOUNT, 0.0);
        double moved = Math.min(addAmbientSpiritus(level, pos, 0), item.capacity - held);
        if (moved <= 0) return false;
        gem.set(NVDataComponents.SPIRITUS_AMOUNT, held + moved);
        addAmbientSpiritus(level, pos, -moved);
        return true;
    }

    /// Adds (or takes) ambient spiritus in pos's chunk; returns the new amount.
    public static double addAmbientSpiritus(ServerLevel level, BlockPos pos, double amount) {
        var data = level.getDataStorage().computeIfAbsent(Ambient.TYPE);
        // Keyed as the chunk loader keys its chunks.
        long chunk = ((long) (pos.getX() >> 4) << 32) | ((pos.getZ() >> 4) & 0xFFFFFFFFL);
        double left = Math.max(0, data.chunks.getOrDefault(chunk, 0.0) + amount);
        if (amount != 0) {
            data.chunks.put(chunk, left);
            data.setDirty();
        }
        return left;
    }

    private static final class Ambient extends SavedData {
        static final SavedDataType<Ambient> TYPE = new SavedDataType<>(NeoVitae.rl("ambient_spiritus"),
                () -> new Ambient(Map.of()), Codec.unboundedMap(Codec.STRING.xmap(Long::valueOf, String::valueOf),
                Codec.DOUBLE).xmap(Ambient::new, data -> data.chunks), DataFixTypes.LEVEL);

        final Map<Long, Double> chunks;

        Ambient(Map<Long, Double> saved) {
            chunks = new HashMap<>(saved);
        }
    }
}
