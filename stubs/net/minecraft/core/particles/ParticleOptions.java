// Host stand-in: the parameters of one particle effect.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
