// Host stand-in: a boolean block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty() { super(List.of(false, true)); }
    public static BooleanProperty create(String name) { return new BooleanProperty(); }
}
