// Host stand-in: a block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/// States key on the property object, so its name is not kept.
public abstract class Property<T extends Comparable<T>> {
    private final List<T> values;

    protected Property(List<T> values) { this.values = values; }
    public List<T> getPossibleValues() { return values; }
}
