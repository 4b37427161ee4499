package com.briveren.neovitae.common.menu;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stacks that name an item without holding one: nothing is extracted or dropped. */
public abstract class GhostItemHandler {
    private final NonNullList<ItemStack> stacks;

    public GhostItemHandler(int size) {
        stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        onContentsChanged(slot, stacks.set(slot, stack));
    }

    protected abstract void onContentsChanged(int slot, ItemStack previousStack);

    public void serialize(ValueOutput out) {
        out.store("items", ItemStack.OPTIONAL_CODEC.listOf(), stacks);
    }

    /// Does not call onContentsChanged: loading runs before the block entity has a level.
    public void deserialize(ValueInput in) {
        List<ItemStack> items = in.read("items", ItemStack.OPTIONAL_CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, i < items.size() ? items.get(i) : ItemStack.EMPTY);
        }
    }
}
