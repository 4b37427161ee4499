// Host stand-in: one particle effect.
package net.minecraft.core.particles;

public interface ParticleOptions { ParticleType<?> getType(); }
