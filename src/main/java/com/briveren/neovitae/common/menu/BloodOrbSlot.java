/*
 * Menu slot over one index of a resource handler that accepts only stacks whose item is a
 * BloodOrbItem, refusing everything else a player tries to place.
 */
package com.briveren.neovitae.common.menu;

import com.briveren.neovitae.common.item.BloodOrbItem;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

class BloodOrbSlot extends ResourceHandlerSlot {
    BloodOrbSlot(ResourceHandler<ItemResource> resourceHandler, IndexModifier<ItemResource> resourceModifier, int index, int x, int y) {
        super(resourceHandler, resourceModifier, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // The instanceof test also accepts subclasses of BloodOrbItem, while an empty stack fails
        // because its item is not one.
        return stack.getItem() instanceof BloodOrbItem;
    }
}
