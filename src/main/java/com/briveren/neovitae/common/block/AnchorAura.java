package com.briveren.neovitae.common.block;

import com.briveren.neovitae.common.datacomponent.SpiritusType;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Nullable;

public enum AnchorAura implements StringRepresentable {
    // After IDLE the constants follow SpiritusType's order; type() and fromMask rely on it.
    IDLE, RAW, RUINA, NIHILUM, VINDICTA, INVICTUS;

    public @Nullable SpiritusType type() {
        return this == IDLE ? null : SpiritusType.values()[ordinal() - 1];
    }

    /// Idle when nothing is active; else the highest type bit wins (0b011 shows RUINA), and no
    /// type bit shows RAW.
    public static AnchorAura fromMask(boolean anyActive, int mask) {
        if (!anyActive) return IDLE;
        int bit = 31 - Integer.numberOfLeadingZeros(mask & 0b11111); // the five type bits
        return bit < 0 ? RAW : values()[bit + 1];
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
