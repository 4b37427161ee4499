// Host stand-in: what one recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Only a predicate here; vanilla's Ingredient keeps a listable item set.
 */
public record Ingredient(Predicate<ItemStack> accepts) implements Predicate<ItemStack> {
    public static Ingredient of(ItemLike... items) { return new Ingredient(stack -> List.of(items).stream().anyMatch(i -> stack.is(i.asItem()))); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(stack -> stack.is(tag)); }
    public boolean test(ItemStack stack) { return !stack.isEmpty() && accepts.test(stack); }
}
