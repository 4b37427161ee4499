/*
 * Particle options that carry a packed colour together with the particle type they belong to;
 * getType returns the stored type.
 */
package com.briveren.neovitae.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** rgb is 0xRRGGBB. */
public record ColoredParticleOptions(ParticleType<ColoredParticleOptions> type, int rgb) implements ParticleOptions {
    @Override
    public ParticleType<ColoredParticleOptions> getType() {
        return type;
    }
}
