package com.briveren.neovitae.common.sideconfig;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Which sides each slot group may be reached from, indexed by the direction's 3D data value. */
public final class SlotSideConfig {
    private static final String KEY = "sideConfig";

    private final boolean[][] allowed;

    public SlotSideConfig(int groups, boolean[][] defaults) {
        allowed = new boolean[groups][];
        for (int g = 0; g < groups; g++) {
            allowed[g] = defaults[g].clone();
        }
    }

    public boolean isAllowed(int group, Direction side) {
        return allowed[group][side.get3DDataValue()];
    }

    public void setAllowed(int group, Direction side, boolean value) {
        allowed[group][side.get3DDataValue()] = value;
    }

    /// One bit mask per group; a save without the key keeps the defaults.
    public void save(ValueOutput out) {
        List<Integer> masks = new ArrayList<>(allowed.length);
        for (boolean[] sides : allowed) {
            int mask = 0;
            for (int d = 0; d < sides.length; d++) {
                mask |= sides[d] ? 1 << d : 0;
            }
            masks.add(mask);
        }
        out.store(KEY, Codec.INT.listOf(), masks);
    }

    public void load(ValueInput in) {
        in.read(KEY, Codec.INT.listOf()).ifPresent(masks -> {
            for (int g = 0; g < Math.min(masks.size(), allowed.length); g++) {
                for (int d = 0; d < allowed[g].length; d++) {
                    allowed[g][d] = (masks.get(g) & 1 << d) != 0;
                }
            }
        });
    }
}
