/*
 * Shapeless hellfire forge recipe over a ForgeInput: matching looks only at the items, while
 * hasEnoughSpiritus checks the fuel stack's spiritus amount separately.
 */
package com.briveren.neovitae.common.recipe.forge;

import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.recipe.NVRecipes;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/** Needs a gem holding minimumSpiritus and drains usedSpiritus from it. */
public class ForgeRecipe implements Recipe<ForgeInput> {
    private final List<Ingredient> inputs;
    private final ItemStack result;
    private final double minimumSpiritus;
    public final double usedSpiritus;

    public ForgeRecipe(List<Ingredient> inputs, ItemStack result, double minimumSpiritus, double usedSpiritus) {
        this.inputs = inputs;
        this.result = result;
        this.minimumSpiritus = minimumSpiritus;
        this.usedSpiritus = usedSpiritus;
    }

    @Override
    public boolean matches(ForgeInput input, Level level) {
        return NVRecipes.matchesShapeless(inputs, input);
    }

    @Override
    public ItemStack assemble(ForgeInput input) {
        // A copy, so changes to the crafted stack never touch the stored result.
        return result.copy();
    }

    @Override
    public RecipeType<ForgeRecipe> getType() {
        return NVRecipes.HELLFIRE_FORGE_TYPE.get();
    }

    public boolean hasEnoughSpiritus(ForgeInput input) {
        // The fuel must hold the larger of the two amounts, a missing component counting as 0.0:
        // with minimum 10 and used 25 it needs at least 25, so 20 fails.
        return input.fuel().getOrDefault(NVDataComponents.SPIRITUS_AMOUNT, 0.0) >= Math.max(minimumSpiritus, usedSpiritus);
    }
}
