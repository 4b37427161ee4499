/*
 * Registers two recipe types and provides the shapeless matching that ForgeRecipe uses: every
 * ingredient must claim its own distinct input stack, with inputs and ingredients equal in count.
 */
package com.briveren.neovitae.common.recipe;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.recipe.forge.ForgeRecipe;
import com.briveren.neovitae.common.recipe.tabulavitae.TabulaVitaeRecipe;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, NeoVitae.MODID);

    public static final DeferredHolder<RecipeType<?>, RecipeType<TabulaVitaeRecipe>> TABULA_VITAE_TYPE =
            RECIPE_TYPES.register("tabula_vitae", () -> RecipeType.simple(NeoVitae.rl("tabula_vitae")));
    public static final DeferredHolder<RecipeType<?>, RecipeType<ForgeRecipe>> HELLFIRE_FORGE_TYPE =
            RECIPE_TYPES.register("hellfire_forge", () -> RecipeType.simple(NeoVitae.rl("hellfire_forge")));

    public static boolean matchesShapeless(List<Ingredient> ingredients, RecipeInput input) {
        // Equal counts plus one input per ingredient means every input is used; two ingredients
        // against three inputs fail at once, and zero against zero match.
        return input.size() == ingredients.size() && assign(ingredients, input, 0, new boolean[input.size()]);
    }

    /// Backtracks, so an ingredient that fits several inputs does not steal one another needs.
    private static boolean assign(List<Ingredient> ingredients, RecipeInput input, int next, boolean[] used) {
        if (next == used.length) return true;
        // Example: ingredients [A or B, A] with inputs [A, B]: the first takes input 0, the second
        // finds no free A and fails, so input 0 is freed, the first takes input 1, and the second
        // then takes input 0.
        for (int i = 0; i < used.length; i++) {
            if (!used[i] && ingredients.get(next).test(input.getItem(i))) {
                used[i] = true;
                if (assign(ingredients, input, next + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }
}
