package com.briveren.neovitae.common.item;

import net.minecraft.world.item.Item;

/** An item that holds spiritus (SPIRITUS_AMOUNT) up to a capacity. */
public class SpiritusGemItem extends Item {
    public final double capacity;

    public SpiritusGemItem(Item.Properties properties, double capacity) {
        super(properties);
        this.capacity = capacity;
    }
}
