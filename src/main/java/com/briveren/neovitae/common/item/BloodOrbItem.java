/*
 * Item that records a fixed orb tier at construction; getOrbTier returns it whatever stack is
 * passed.
 */
package com.briveren.neovitae.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BloodOrbItem extends Item {
    private final int tier;

    public BloodOrbItem(Item.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    public int getOrbTier(ItemStack stack) {
        return tier;
    }
}
