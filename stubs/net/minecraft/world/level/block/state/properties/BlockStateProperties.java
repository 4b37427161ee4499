// Host stand-in: shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /**
     * Vanilla defines many more shared properties.
     */
    public static final EnumProperty<Direction> HORIZONTAL_FACING = new EnumProperty<>(List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
}
