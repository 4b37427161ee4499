/*
 * Plain item marked as an athanor tool, so its durability counts its uses.
 */
package com.briveren.neovitae.common.item.athanor;

import net.minecraft.world.item.Item;

public class CuttingFluidItem extends Item implements IAthanorTool {
    public CuttingFluidItem(Item.Properties properties) {
        super(properties);
    }
}
