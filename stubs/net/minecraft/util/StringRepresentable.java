// Stand-in for the host (Minecraft/NeoForge): a value with a saved name.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
