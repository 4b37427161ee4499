// Host stand-in: a player's 36 slots (hotbar 0-8, then three rows).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = items[slot].copyWithCount(Math.min(amount, items[slot].getCount()));
        items[slot].shrink(taken.getCount());
        return taken;
    }

    @Override
    public void setChanged() {
    }
}
