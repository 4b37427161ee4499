/*
 * Item that fixes a spiritus capacity at construction; the amount held is kept on the stack's
 * spiritus component instead.
 */
package com.briveren.neovitae.common.item;

import net.minecraft.world.item.Item;

public class SpiritusGemItem extends Item {
    public final double capacity;

    public SpiritusGemItem(Item.Properties properties, double capacity) {
        super(properties);
        this.capacity = capacity;
    }
}
