// Stand-in for the host (Minecraft/NeoForge): a fixed number of ints a menu keeps in sync.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
