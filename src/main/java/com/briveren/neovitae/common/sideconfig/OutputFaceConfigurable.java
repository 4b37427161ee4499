package com.briveren.neovitae.common.sideconfig;

import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

/** A block entity that pushes its outputs through one face, or none. */
public interface OutputFaceConfigurable {
    @Nullable
    Direction getOutputFace();

    void setOutputFace(@Nullable Direction face);
}
