/*
 * Gives access to the per-group side permissions a block entity keeps for its slots.
 */
package com.briveren.neovitae.common.sideconfig;

public interface SideConfigurable {
    SlotSideConfig getSideConfig();
}
