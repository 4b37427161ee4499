package com.briveren.neovitae.common.blockentity;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Only worked ticks use up a speed-up, so an idle machine keeps what a ritual paid for. */
public final class RitualAcceleration {
    private int factor = 1;
    private int ticksLeft;

    /// `factor` progress per tick for the next `ticks` worked ticks.
    public void accelerate(int factor, int ticks) {
        this.factor = factor;
        ticksLeft = ticks;
    }

    /// Progress added per tick; 1 without acceleration or outside a level.
    public int factor(@Nullable Level level) {
        return level != null && ticksLeft > 0 ? factor : 1;
    }

    public void markWorked(Level level) {
        if (ticksLeft > 0) ticksLeft--;
    }
}
