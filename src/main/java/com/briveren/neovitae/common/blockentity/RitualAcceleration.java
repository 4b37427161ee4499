package com.briveren.neovitae.common.blockentity;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A ritual's speed-up of a machine: a factor of progress per tick for a number of worked ticks.
 * Only ticks the machine really works use it up, so an idle machine keeps what a ritual paid for.
 */
public final class RitualAcceleration {
    private int factor = 1;
    private int ticksLeft;
    private long lastWorked = Long.MIN_VALUE;

    /// A ritual grants `factor` progress per tick for the next `ticks` worked ticks.
    public void accelerate(int factor, int ticks) {
        this.factor = Math.max(1, factor);
        ticksLeft = Math.max(0, ticks);
    }

    /// Progress added per tick; 1 without acceleration or outside a level.
    public int factor(@Nullable Level level) {
        return level != null && ticksLeft > 0 ? factor : 1;
    }

    /// Spends one accelerated tick, at most once per game tick.
    public void markWorked(Level level) {
        long now = level.getGameTime();
        if (now != lastWorked && ticksLeft > 0) {
            ticksLeft--;
        }
        lastWorked = now;
    }
}
