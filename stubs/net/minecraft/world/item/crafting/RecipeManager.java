// Host stand-in: the server's recipes.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();
    /// Stand-in only: loads a recipe as a data pack would.
    public void addRecipe(RecipeHolder<?> holder) { recipes.put(holder.id(), holder); }
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // Scans every recipe in insertion order; vanilla indexes recipes by type.
        return recipes.values().stream().map(h -> (RecipeHolder<T>) h).filter(h -> h.value().getType() == type && h.value().matches(input, level)).findFirst();
    }
}
