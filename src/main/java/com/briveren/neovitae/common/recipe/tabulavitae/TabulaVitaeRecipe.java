/*
 * Defines a tabula vitae recipe as an unordered ingredient list, a result stack, and minimum tier,
 * syphon and tick values that callers read through the getters. Matching passes the recipe's
 * ingredients and the input to the shared shapeless check.
 */
package com.briveren.neovitae.common.recipe.tabulavitae;

import com.briveren.neovitae.common.recipe.NVRecipes;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/** The orb tier is not part of matching, so a crafter can tell a missing recipe from a weak orb. */
public record TabulaVitaeRecipe(List<Ingredient> inputs, ItemStack result, int minimumTier, int syphon, int ticks)
        implements Recipe<TabulaVitaeInput> {
    @Override
    public boolean matches(TabulaVitaeInput input, Level level) {
        return NVRecipes.matchesShapeless(inputs, input);
    }

    @Override
    public ItemStack assemble(TabulaVitaeInput input) {
        // Hands out a copy, so a caller that changes the returned stack leaves the recipe's own
        // result as it was.
        return result.copy();
    }

    @Override
    public RecipeType<TabulaVitaeRecipe> getType() {
        return NVRecipes.TABULA_VITAE_TYPE.get();
    }

    public int getMinimumTier() {
        return minimumTier;
    }

    public int getSyphon() {
        return syphon;
    }

    public int getTicks() {
        return ticks;
    }
}
