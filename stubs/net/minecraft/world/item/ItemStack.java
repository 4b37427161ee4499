// Host stand-in: a count of an item, with components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

@SuppressWarnings("unchecked")
public final class ItemStack {
    /// An empty stack is an empty map.
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::encode, ItemStack::decode);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, s) -> buf.writeValue(OPTIONAL_CODEC.encode(s)), buf -> OPTIONAL_CODEC.decode(buf.readValue()));
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(components);
    }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count, components); }
    public boolean is(Item item) { return getItem() == item; }
    public boolean is(Holder<Item> holder) { return is(holder.value()); }
    public boolean is(TagKey<Item> tag) { return tag.contains(getItem()); }
    public boolean has(Supplier<? extends DataComponentType<?>> type) { return components.containsKey(type.get()); }
    public <T> T get(Supplier<? extends DataComponentType<T>> type) { return (T) components.get(type.get()); }
    public <T> T getOrDefault(Supplier<? extends DataComponentType<T>> type, T defaultValue) { return (T) components.getOrDefault(type.get(), defaultValue); }
    /// Setting null removes the component.
    public <T> T set(Supplier<? extends DataComponentType<T>> type, T value) {
        return (T) (value == null ? components.remove(type.get()) : components.put(type.get(), value));
    }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    /**
     * Not clamped to the range 0 to max damage, unlike the game's stack.
     */
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public ItemStackTemplate getCraftingRemainder() { return getItem().craftRemainder; }
    /// Equal items make both stacks empty or neither.
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    private static Object encode(ItemStack stack) {
        var tree = new LinkedHashMap<String, Object>();
        if (stack.isEmpty()) return tree;
        var components = new LinkedHashMap<String, Object>();
        // Every component is written, not just those that differ from the item's defaults, as the
        // game writes them.
        stack.components.forEach((type, value) -> components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec<Object>) type.codec()).encode(value)));
        tree.put("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        tree.put("count", stack.count);
        tree.put("components", components);
        return tree;
    }
    private static ItemStack decode(Object tree) {
        if (!(tree instanceof Map<?, ?> map)) throw new IllegalArgumentException("Expected a stack: " + tree);
        if (map.isEmpty()) return EMPTY;
        // The count is not range-checked, where the game's codec requires 1 to 99.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.CODEC.decode(map.get("id"))), Codec.INT.decode(map.get("count")));
        if (map.get("components") instanceof Map<?, ?> components) components.forEach((key, value) -> {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(Identifier.parse((String) key));
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    }
}
