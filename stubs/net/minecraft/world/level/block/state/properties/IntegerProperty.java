// Host stand-in: an integer block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public final class IntegerProperty extends Property<Integer> {
    /**
     * Unlike vanilla, bad bounds are not rejected.
     */
    private IntegerProperty(int min, int max) { super(IntStream.rangeClosed(min, max).boxed().toList()); }
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(min, max); }
}
