package com.briveren.neovitae.common.datacomponent;

/**
 * The kinds of spiritus. Ordinal n is bit n of a spiritus mask, so the order is part of saved
 * data.
 */
public enum SpiritusType {
    RAW, RUINA, NIHILUM, VINDICTA, INVICTUS
}
