/*
 * Registers two particle types on a deferred register keyed by the mod id, both parameterised by
 * ColoredParticleOptions so each spawn carries its own options.
 */
package com.briveren.neovitae.common.particle;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.client.particle.ColoredParticleOptions;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, NeoVitae.MODID);

    /**
     * The false argument means these particles do not bypass the client's particle-amount limit.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<ColoredParticleOptions>> BLOOD_FLAME =
            PARTICLE_TYPES.register("blood_flame", () -> new ParticleType<>(false));
    public static final DeferredHolder<ParticleType<?>, ParticleType<ColoredParticleOptions>> BLOOD_GLOW =
            PARTICLE_TYPES.register("blood_glow", () -> new ParticleType<>(false));
}
