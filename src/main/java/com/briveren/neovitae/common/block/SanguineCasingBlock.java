/*
 * Casing block that switches between an unformed state and a formed state that records its cell.
 * formedAt and unformed are the only helpers that set these properties together.
 */
package com.briveren.neovitae.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A formed casing knows its cell in the 3x3x2 grid, so a model can draw one machine. */
public class SanguineCasingBlock extends Block {
    public static final BooleanProperty FORMED = BooleanProperty.create("formed");
    /**
     * X and Z run from 0 to 2 and Y from 0 to 1, one value for each cell of the 3x3x2 grid.
     */
    public static final IntegerProperty X = IntegerProperty.create("x", 0, 2);
    public static final IntegerProperty Y = IntegerProperty.create("y", 0, 1);
    public static final IntegerProperty Z = IntegerProperty.create("z", 0, 2);

    public SanguineCasingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Placed casings start unformed at cell 0,0,0.
        registerDefaultState(unformed(stateDefinition.any()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FORMED, X, Y, Z);
    }

    /// States are canonical, so an unchanged cell gives back the same object.
    public static BlockState formedAt(BlockState state, int x, int y, int z) {
        return state.setValue(FORMED, true).setValue(X, x).setValue(Y, y).setValue(Z, z);
    }

    /**
     * Resetting the coordinates to 0 gives every unformed casing the same state, whatever cell it
     * last held, so states compare equal.
     */
    public static BlockState unformed(BlockState state) {
        return state.setValue(FORMED, false).setValue(X, 0).setValue(Y, 0).setValue(Z, 0);
    }
}
