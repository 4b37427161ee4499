// Host stand-in: block to chunk section coordinates.
package net.minecraft.core;

public final class SectionPos {
    public static int blockToSectionCoord(int blockCoord) { return blockCoord >> 4; }
}
