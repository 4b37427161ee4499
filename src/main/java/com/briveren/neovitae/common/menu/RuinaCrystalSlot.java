/*
 * Menu slot over one index of a resource handler that accepts only the Spiritus Ruina crystal item
 * from NVItems.
 */
package com.briveren.neovitae.common.menu;

import com.briveren.neovitae.common.item.NVItems;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

class RuinaCrystalSlot extends ResourceHandlerSlot {
    RuinaCrystalSlot(ResourceHandler<ItemResource> resourceHandler, IndexModifier<ItemResource> resourceModifier, int index, int x, int y) {
        super(resourceHandler, resourceModifier, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Matches by item identity alone, so components on the stack play no part, and the
        // registry holder is resolved again on every placement check.
        return stack.is(NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get());
    }
}
