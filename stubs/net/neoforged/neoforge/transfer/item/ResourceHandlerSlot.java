// Host stand-in: a menu slot over a resource handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;

/// Writes go through the modifier, so they bypass the handler's insert rules as a menu's do.
public class ResourceHandlerSlot extends Slot {
    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index, int x, int y) {
        // The slot gets no container here, where NeoForge's slot gives Slot an empty one.
        super(null, index, x, y);
        this.handler = handler;
        this.modifier = modifier;
    }

    @Override
    public ItemStack getItem() {
        ItemResource resource = handler.getResource(getContainerSlot());
        return resource.isEmpty() ? ItemStack.EMPTY : resource.toStack(handler.getAmountAsInt(getContainerSlot()));
    }

    @Override
    public void set(ItemStack stack) { modifier.set(getContainerSlot(), ItemResource.of(stack), stack.getCount()); }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return handler.isValid(getContainerSlot(), ItemResource.of(stack));
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return (int) Math.min(stack.getMaxStackSize(), handler.getCapacityAsLong(getContainerSlot(), ItemResource.of(stack)));
    }
}
