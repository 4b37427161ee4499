// Host stand-in: a kind of item.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    final ItemStackTemplate craftRemainder;
    public Item(Properties properties) {
        properties.components.forEach((type, value) -> components.put(type.get(), value));
        craftRemainder = properties.craftRemainder;
    }
    public Item asItem() { return this; }
    /// Suppliers, so a mod's types can be named before they register.
    public static class Properties {
        /**
         * Only the stack size is given as a default. The game's items also start with rarity,
         * lore, enchantments and other base components.
         */
        private final Map<Supplier<? extends DataComponentType<?>>, Object> components = new LinkedHashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        private ItemStackTemplate craftRemainder;
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int maxDamage) { return stacksTo(1).component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0); }
        public <T> Properties component(Supplier<? extends DataComponentType<T>> type, T value) { components.put(type, value); return this; }
        public Properties craftRemainder(Item item) { craftRemainder = new ItemStackTemplate(item, 1); return this; }
    }
}
