package com.briveren.neovitae.common.recipe.forge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * The forge's inputs and its spiritus source. gemIndex is the source's slot: an index into items
 * when an input is the source, or one past the inputs (4) for the forge's own gem slot.
 */
public record ForgeInput(List<ItemStack> items, ItemStack fuel, int gemIndex) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /// The inputs as the forge holds them: the items, then the gem when it sits in the gem slot.
    public ItemStack[] asArray() {
        List<ItemStack> all = new ArrayList<>(items);
        if (gemIndex >= items.size()) {
            all.add(fuel);
        }
        return all.toArray(ItemStack[]::new);
    }
}
