// Host stand-in: an item handler over a list of stacks; insert and extract roll back with their transaction.
package net.neoforged.neoforge.transfer.item;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemStacksResourceHandler extends SnapshotJournal<List<ItemStack>> implements ResourceHandler<ItemResource> {
    protected final NonNullList<ItemStack> stacks;

    public ItemStacksResourceHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

    @Override
    public int size() { return stacks.size(); }

    @Override
    public ItemResource getResource(int index) { return ItemResource.of(stacks.get(index)); }

    @Override
    public long getAmountAsLong(int index) { return stacks.get(index).getCount(); }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) { return resource.isEmpty() ? 99 : resource.toStack(1).getMaxStackSize(); }

    @Override
    public boolean isValid(int index, ItemResource resource) { return true; }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack have = stacks.get(index);
        if (resource.isEmpty() || !isValid(index, resource) || !have.isEmpty() && !resource.matches(have)) return 0;
        int moved = (int) Math.min(amount, getCapacityAsLong(index, resource) - have.getCount());
        if (moved <= 0) return 0;
        updateSnapshots(transaction);
        stacks.set(index, resource.toStack(have.getCount() + moved));
        return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack have = stacks.get(index);
        int moved = resource.isEmpty() || !resource.matches(have) ? 0 : Math.min(amount, have.getCount());
        if (moved <= 0) return 0;
        updateSnapshots(transaction);
        stacks.set(index, have.copyWithCount(have.getCount() - moved));
        return moved;
    }

    /// Sets a slot outside any transaction; the change is final at once.
    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks.get(index);
        stacks.set(index, resource.toStack(amount));
        onContentsChanged(index, previous);
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    public void serialize(ValueOutput output) { output.store("items", ItemStack.OPTIONAL_CODEC.listOf(), stacks); }

    public void deserialize(ValueInput input) {
        List<ItemStack> items = input.read("items", ItemStack.OPTIONAL_CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < size(); i++) stacks.set(i, i < items.size() ? items.get(i) : ItemStack.EMPTY);
    }

    @Override
    protected List<ItemStack> createSnapshot() { return stacks.stream().map(ItemStack::copy).toList(); }

    @Override
    protected void revertToSnapshot(List<ItemStack> snapshot) {
        for (int i = 0; i < size(); i++) stacks.set(i, snapshot.get(i));
    }

    @Override
    protected void onRootCommit(List<ItemStack> original) {
        for (int i = 0; i < size(); i++) {
            if (!ItemStack.matches(original.get(i), stacks.get(i))) onContentsChanged(i, original.get(i));
        }
    }
}
