// Host stand-in: block to section coordinates.
package net.minecraft.core;

public final class SectionPos {
    public static int blockToSectionCoord(int blockCoord) { return blockCoord >> 4; }
}
