/*
 * Implemented by block entities that hand out a RitualAcceleration object.
 */
package com.briveren.neovitae.common.blockentity;

public interface IRitualAccelerated {
    RitualAcceleration getRitualAcceleration();
}
