// Host stand-in: a crafting grid's items.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(List<ItemStack> items) implements RecipeInput {
    /**
     * Width and height are ignored here; vanilla keeps the grid's shape.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) { return new CraftingInput(List.copyOf(items)); }
    public ItemStack getItem(int index) { return items.get(index); }
    public int size() { return items.size(); }
}
