package com.briveren.neovitae.common.sideconfig;

/** A block entity whose slot groups are gated per side. */
public interface SideConfigurable {
    SlotSideConfig getSideConfig();
}
