// Host stand-in: a kind of recipe, compared by identity.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = BuiltInRegistries.RECIPE_TYPE.register(
            Identifier.withDefaultNamespace("crafting"), simple(Identifier.withDefaultNamespace("crafting")));

    static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
        return new RecipeType<>() {
            @Override
            public String toString() { return id.toString(); }
        };
    }
}
