package com.briveren.neovitae.common.blockentity;

/** A machine that rituals may speed up. */
public interface IRitualAccelerated {
    RitualAcceleration getRitualAcceleration();
}
