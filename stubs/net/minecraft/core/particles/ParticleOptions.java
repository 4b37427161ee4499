// Stand-in for the host (Minecraft/NeoForge): the parameters of one particle effect.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
