package com.briveren.neovitae.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** A particle of the given type tinted with an 0xRRGGBB colour. */
public record ColoredParticleOptions(ParticleType<ColoredParticleOptions> type, int rgb) implements ParticleOptions {
    @Override
    public ParticleType<ColoredParticleOptions> getType() {
        return type;
    }
}
