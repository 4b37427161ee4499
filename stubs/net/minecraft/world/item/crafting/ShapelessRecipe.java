// Host stand-in: a recipe with ingredients in any cells.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/**
 * Vanilla's shapeless recipe also carries a group and a category; this one has only result and
 * ingredients.
 */
public record ShapelessRecipe(ItemStackTemplate result, List<Ingredient> ingredients) implements CraftingRecipe {
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> items = input.items().stream().filter(s -> !s.isEmpty()).toList();
        return items.size() == ingredients.size() && assign(items, 0, new boolean[items.size()]);
    }
    /// Backtracks, so an item two ingredients accept cannot starve the other one.
    private boolean assign(List<ItemStack> items, int next, boolean[] used) {
        if (next == ingredients.size()) return true;
        for (int i = 0; i < items.size(); i++) {
            if (!used[i] && ingredients.get(next).test(items.get(i))) {
                used[i] = true;
                if (assign(items, next + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }
    public ItemStack assemble(CraftingInput input) { return result.create(); }
}
