/*
 * Holds the UUID an item is bound to, saved as a bare UUID; isEmpty is true for any binding whose
 * owner equals EMPTY's.
 */
package com.briveren.neovitae.common.datacomponent;

import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

public record Binding(UUID owner) {
    public static final Binding EMPTY = new Binding(new UUID(0L, 0L));
    public static final Codec<Binding> CODEC = UUIDUtil.CODEC.xmap(Binding::new, Binding::owner);

    public boolean isEmpty() {
        return owner.equals(EMPTY.owner);
    }
}
