// Host stand-in: one slot of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() { return slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    /**
     * Only the stack's own limit counts. The game also caps it by the container's maximum stack
     * size.
     */
    public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }

    /// The only container, the inventory, keeps no dirty flag.
    public void setChanged() {
    }

    public ItemStack remove(int amount) {
        // The slot's own stack object is shrunk in place and set back. The game asks the container
        // to remove the amount.
        ItemStack stack = getItem(), taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        set(stack);
        return taken;
    }

    public void onTake(Player player, ItemStack stack) { setChanged(); }

    /// For result slots.
    public void onQuickCraft(ItemStack oldStack, ItemStack newStack) {
    }
}
