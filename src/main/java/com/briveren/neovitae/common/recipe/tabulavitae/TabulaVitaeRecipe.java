package com.briveren.neovitae.common.recipe.tabulavitae;

import com.briveren.neovitae.common.recipe.NVRecipes;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * A shapeless tabula vitae recipe. The orb tier is not part of matching, so a crafter can tell a
 * missing recipe from an orb too weak for it.
 */
public class TabulaVitaeRecipe implements Recipe<TabulaVitaeInput> {
    private final List<Ingredient> inputs;
    private final ItemStack result;
    private final int minimumTier;
    private final int syphon;
    private final int ticks;

    public TabulaVitaeRecipe(List<Ingredient> inputs, ItemStack result, int minimumTier, int syphon, int ticks) {
        this.inputs = inputs;
        this.result = result;
        this.minimumTier = minimumTier;
        this.syphon = syphon;
        this.ticks = ticks;
    }

    @Override
    public boolean matches(TabulaVitaeInput input, Level level) {
        return NVRecipes.matchesShapeless(inputs, input);
    }

    @Override
    public ItemStack assemble(TabulaVitaeInput input) {
        return result.copy();
    }

    @Override
    public RecipeType<TabulaVitaeRecipe> getType() {
        return NVRecipes.TABULA_VITAE_TYPE.get();
    }

    public int getMinimumTier() {
        return minimumTier;
    }

    /// EV the orb's network pays per craft.
    public int getSyphon() {
        return syphon;
    }

    public int getTicks() {
        return ticks;
    }
}
