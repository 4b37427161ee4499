/*
 * Menu slot over one resource handler index that accepts any stack carrying the SPIRITUS_AMOUNT
 * data component, whatever its item.
 */
package com.briveren.neovitae.common.menu;

import com.briveren.neovitae.common.datacomponent.NVDataComponents;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

class SpiritusSlot extends ResourceHandlerSlot {
    SpiritusSlot(ResourceHandler<ItemResource> resourceHandler, IndexModifier<ItemResource> resourceModifier, int index, int x, int y) {
        super(resourceHandler, resourceModifier, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Only the component's presence is tested and its value is never read, so any amount
        // passes.
        return stack.has(NVDataComponents.SPIRITUS_AMOUNT);
    }
}
