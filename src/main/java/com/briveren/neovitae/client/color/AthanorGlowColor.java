/*
 * Computes an opaque block tint from a bit mask of spiritus types held in the GLOW block state,
 * averaging the base colors of the set types channel by channel; states without that property are
 * tinted white.
 */
package com.briveren.neovitae.client.color;

import com.briveren.neovitae.common.block.AthanorBlock;
import com.briveren.neovitae.common.datacomponent.SpiritusType;

import java.util.Set;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Athanor glow block tint: averages the RGB of each set bit in the block's glow mask.
 */
public class AthanorGlowColor implements BlockTintSource {
    /**
     * Opaque fallback color that blend returns when none of the types' bits is set in the mask.
     */
    public static final int NO_SPIRITUS = 0xFFFF3A2A;

    @Override
    public int color(BlockState state) {
        if (!state.hasProperty(AthanorBlock.GLOW)) return 0xFFFFFFFF;
        return blend(state.getValue(AthanorBlock.GLOW));
    }

    public Set<Property<?>> relevantProperties() {
        return Set.of(AthanorBlock.GLOW);
    }

    public static int blend(int mask) {
        int r = 0;
        int g = 0;
        int b = 0;
        int active = 0;
        for (SpiritusType type : SpiritusType.values()) {
            // Bit n of the mask selects the type with ordinal n. For example, two set types with
            // colors 0x66E6E6 and 0x55EE55 give r=(102+85)/2=93, g=234 and b=157 by truncating
            // division, which yields 0xFF5DEA9D.
            if ((mask & (1 << type.ordinal())) != 0) {
                int color = color(type);
                r += (color >> 16) & 0xFF;
                g += (color >> 8) & 0xFF;
                b += color & 0xFF;
                active++;
            }
        }
        if (active == 0) return NO_SPIRITUS;
        return 0xFF000000 | ((r / active) << 16) | ((g / active) << 8) | (b / active);
    }

    /**
     * Base colors are plain RGB with no alpha byte; blend adds the opaque alpha itself.
     */
    public static int color(SpiritusType type) {
        return switch (type) {
            case RAW -> 0x66E6E6;
            case RUINA -> 0x55EE55;
            case NIHILUM -> 0xFF8844;
            case VINDICTA -> 0xBB55EE;
            case INVICTUS -> 0xEEEEEE;
        };
    }
}
