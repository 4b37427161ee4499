// Host stand-in: a kind of item, with the components its stacks start with.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    final Item craftRemainder;

    public Item(Properties properties) {
        properties.components.forEach((type, value) -> components.put(type.get(), value));
        craftRemainder = properties.craftRemainder;
    }

    @Override
    public Item asItem() { return this; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    /// Types stay suppliers until the item is built, so a mod's components can be named before they register.
    public static class Properties {
        private final Map<Supplier<? extends DataComponentType<?>>, Object> components = new LinkedHashMap<>();
        private Item craftRemainder;

        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); }

        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int maxDamage) {
            return stacksTo(1).component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0);
        }

        public <T> Properties component(Supplier<? extends DataComponentType<T>> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties craftRemainder(Item item) {
            craftRemainder = item;
            return this;
        }
    }
}
