// Host stand-in: a kind of recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple(Identifier.withDefaultNamespace("crafting"));
    static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
        // Unlike vanilla, toString ignores the id.
        return new RecipeType<>() {};
    }
}
