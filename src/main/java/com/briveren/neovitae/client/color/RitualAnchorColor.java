/*
 * Tints the ritual anchor block by the value of its AURA state, mapping it through
 * RitualAnchorBlockEntity.auraColor and forcing full alpha; states without AURA are tinted white.
 */
package com.briveren.neovitae.client.color;

import com.briveren.neovitae.common.block.RitualAnchorBlock;
import com.briveren.neovitae.common.blockentity.RitualAnchorBlockEntity;

import java.util.Set;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Block tint tied to the {@link RitualAnchorBlock#AURA} state.
 */
public class RitualAnchorColor implements BlockTintSource {
    @Override
    public int color(BlockState state) {
        if (!state.hasProperty(RitualAnchorBlock.AURA)) return 0xFFFFFFFF;
        return 0xFF000000 | RitualAnchorBlockEntity.auraColor(state.getValue(RitualAnchorBlock.AURA));
    }

    /**
     * AURA is the only state property the tint reads.
     */
    public Set<Property<?>> relevantProperties() {
        return Set.of(RitualAnchorBlock.AURA);
    }
}
