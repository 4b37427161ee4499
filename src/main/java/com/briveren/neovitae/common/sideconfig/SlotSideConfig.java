/*
 * Keeps one integer mask per slot group saying which of the six sides may reach that group, and
 * writes or reads all masks as one integer list under a fixed key.
 */
package com.briveren.neovitae.common.sideconfig;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** A mask per group; bit n is the side with 3D data value n. */
public final class SlotSideConfig {
    private final List<Integer> masks = new ArrayList<>();

    /**
     * defaults is indexed by group, then 3D data value, and needs a row of six for each group;
     * each mask starts at zero and gains its bits through setAllowed.
     */
    public SlotSideConfig(int groups, boolean[][] defaults) {
        for (int g = 0; g < groups; g++) {
            masks.add(0);
            for (Direction side : Direction.values()) {
                setAllowed(g, side, defaults[g][side.get3DDataValue()]);
            }
        }
    }

    public boolean isAllowed(int group, Direction side) {
        return (masks.get(group) >> side.get3DDataValue() & 1) != 0;
    }

    public void setAllowed(int group, Direction side, boolean value) {
        // UP, with 3D data value 1, owns bit 2: allowing it on mask 0 gives 2, and forbidding it
        // clears only that bit.
        int bit = 1 << side.get3DDataValue();
        masks.set(group, value ? masks.get(group) | bit : masks.get(group) & ~bit);
    }

    public void save(ValueOutput out) {
        out.store("sideConfig", Codec.INT.listOf(), masks);
    }

    /// A save without the key keeps the defaults.
    public void load(ValueInput in) {
        in.read("sideConfig", Codec.INT.listOf()).ifPresent(saved -> {
            // Only the overlap is copied: groups past a shorter saved list keep their defaults,
            // and saved entries past the group count are ignored.
            for (int g = 0; g < Math.min(saved.size(), masks.size()); g++) {
                masks.set(g, saved.get(g));
            }
        });
    }
}
