// Host stand-in: an item with components, without a count.
package net.neoforged.neoforge.transfer.item;

import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
    /// Never handed out, so the resource cannot change.
    private final ItemStack stack;
    private ItemResource(ItemStack stack) { this.stack = stack; }
    public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1)); }
    public boolean isEmpty() { return stack.isEmpty(); }
    public Item value() { return stack.getItem(); }
    public boolean has(Supplier<? extends DataComponentType<?>> type) { return stack.has(type); }
    public ItemStack toStack(int amount) { return stack.copyWithCount(amount); }
    public boolean matches(ItemStack other) { return ItemStack.isSameItemSameComponents(stack, other); }
    public boolean equals(Object o) { return o instanceof ItemResource r && matches(r.stack); }
    /**
     * Hashes the item alone, where NeoForge's ItemResource also hashes its components.
     */
    public int hashCode() { return value().hashCode(); }
}
