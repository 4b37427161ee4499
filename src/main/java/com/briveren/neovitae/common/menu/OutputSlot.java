/*
 * Menu slot over one resource handler index that refuses every placement, so players can take
 * items out of it but never put any in.
 */
package com.briveren.neovitae.common.menu;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

class OutputSlot extends ResourceHandlerSlot {
    OutputSlot(ResourceHandler<ItemResource> resourceHandler, IndexModifier<ItemResource> resourceModifier, int index, int x, int y) {
        super(resourceHandler, resourceModifier, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Refusing any stack only blocks placement through this slot, and the handler behind it
        // can still be written directly.
        return false;
    }
}
