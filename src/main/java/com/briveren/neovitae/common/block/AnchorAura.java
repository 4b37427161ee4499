package com.briveren.neovitae.common.block;

import com.briveren.neovitae.common.datacomponent.SpiritusType;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Nullable;

/** The Ritual Anchor's aura state: idle, or the spiritus type its linked rituals show. */
public enum AnchorAura implements StringRepresentable {
    // After IDLE the constants follow SpiritusType's order; fromMask relies on it.
    IDLE(null),
    RAW(SpiritusType.RAW),
    RUINA(SpiritusType.RUINA),
    NIHILUM(SpiritusType.NIHILUM),
    VINDICTA(SpiritusType.VINDICTA),
    INVICTUS(SpiritusType.INVICTUS);

    private final @Nullable SpiritusType type;

    AnchorAura(@Nullable SpiritusType type) {
        this.type = type;
    }

    public @Nullable SpiritusType type() {
        return type;
    }

    /// Idle when nothing is active. Otherwise the highest set type bit wins (0b011 shows RUINA),
    /// and an active mask with no type bit shows RAW.
    public static AnchorAura fromMask(boolean anyActive, int mask) {
        if (!anyActive) {
            return IDLE;
        }
        int bit = 31 - Integer.numberOfLeadingZeros(mask & ((1 << SpiritusType.values().length) - 1));
        return bit < 0 ? RAW : values()[bit + 1];
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
