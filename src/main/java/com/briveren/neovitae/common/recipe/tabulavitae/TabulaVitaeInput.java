/*
 * Carries the stacks offered to a tabula vitae recipe plus the orb tier in use; slot reads and the
 * size come straight from the list.
 */
package com.briveren.neovitae.common.recipe.tabulavitae;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record TabulaVitaeInput(List<ItemStack> items, int orbTier) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
