package com.briveren.neovitae.common.recipe.forge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/** gemIndex: the spiritus source's index in items, or past them for the gem slot. */
public record ForgeInput(List<ItemStack> items, ItemStack fuel, int gemIndex) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public ItemStack[] asArray() {
        List<ItemStack> all = new ArrayList<>(items);
        if (gemIndex >= items.size()) all.add(fuel);
        return all.toArray(ItemStack[]::new);
    }
}
