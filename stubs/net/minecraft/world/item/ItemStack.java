// Host stand-in: a count of an item with its data components, saved as a tree.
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
    public static final Codec<ItemStack> CODEC = Codec.of(s -> encode(notEmpty(s)), t -> notEmpty(decode(t)));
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

    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }

    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(item); }

    public boolean has(Supplier<? extends DataComponentType<?>> type) { return components.containsKey(type.get()); }

    public <T> T get(Supplier<? extends DataComponentType<T>> type) { return (T) components.get(type.get()); }

    public <T> T getOrDefault(Supplier<? extends DataComponentType<T>> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    /// Setting null removes the component.
    public <T> T set(Supplier<? extends DataComponentType<T>> type, T value) {
        return (T) (value == null ? components.remove(type.get()) : components.put(type.get(), value));
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

    public ItemStackTemplate getCraftingRemainder() {
        Item remainder = getItem().craftRemainder;
        return remainder == null ? null : new ItemStackTemplate(remainder, 1);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    /// Same item, components and count.
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

    private static ItemStack notEmpty(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack");
        return stack;
    }

    /// Only components that differ from the item's own are written.
    private static Object encode(ItemStack stack) {
        Map<String, Object> tree = new LinkedHashMap<>();
        if (stack.isEmpty()) return tree;
        tree.put("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        tree.put("count", stack.count);
        Map<String, Object> patch = new LinkedHashMap<>();
        stack.components.forEach((type, value) -> {
            if (type.codec() != null && !value.equals(stack.item.components.get(type))) {
                patch.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec<Object>) type.codec()).encode(value));
            }
        });
        if (!patch.isEmpty()) tree.put("components", patch);
        return tree;
    }

    private static ItemStack decode(Object tree) {
        if (!(tree instanceof Map<?, ?> map)) throw new IllegalArgumentException("Expected a stack: " + tree);
        if (map.isEmpty()) return EMPTY;
        Item item = BuiltInRegistries.ITEM.get(Identifier.parse(Codec.STRING.decode(map.get("id"))));
        if (item == null) throw new IllegalArgumentException("Unknown item " + map.get("id"));
        ItemStack stack = new ItemStack(item, Codec.INT.decode(map.get("count")));
        if (map.get("components") instanceof Map<?, ?> patch) {
            patch.forEach((key, value) -> {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(Identifier.parse((String) key));
                if (type == null || type.codec() == null) throw new IllegalArgumentException("Unknown component " + key);
                stack.components.put(type, type.codec().decode(value));
            });
        }
        return stack;
    }
}
