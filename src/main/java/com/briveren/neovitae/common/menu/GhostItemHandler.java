package com.briveren.neovitae.common.menu;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stacks that name an item without holding one, such as a recipe template: nothing is ever
 * extracted from them or dropped.
 */
public abstract class GhostItemHandler {
    private final ItemStack[] stacks;

    public GhostItemHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        ItemStack previous = stacks[slot];
        stacks[slot] = stack;
        onContentsChanged(slot, previous);
    }

    protected abstract void onContentsChanged(int slot, ItemStack previousStack);

    public void serialize(ValueOutput out) {
        out.store("items", ItemStack.OPTIONAL_CODEC.listOf(), Arrays.asList(stacks));
    }

    /// Does not call onContentsChanged: loading runs before the block entity has a level.
    public void deserialize(ValueInput in) {
        List<ItemStack> items = in.read("items", ItemStack.OPTIONAL_CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < stacks.length; i++) {
            stacks[i] = i < items.size() ? items.get(i) : ItemStack.EMPTY;
        }
    }
}
