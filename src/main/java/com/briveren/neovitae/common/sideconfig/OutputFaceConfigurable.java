/*
 * Reads and sets one chosen output face; null means no face is set.
 */
package com.briveren.neovitae.common.sideconfig;

import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

public interface OutputFaceConfigurable {
    @Nullable
    Direction getOutputFace();

    void setOutputFace(@Nullable Direction face);
}
