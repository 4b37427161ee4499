// Host stand-in: an item handler over a list of stacks.
package net.neoforged.neoforge.transfer.item;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/// Stacks are replaced, never changed in place, so snapshots need no copies.
public class ItemStacksResourceHandler extends SnapshotJournal<List<ItemStack>> implements ResourceHandler<ItemResource> {
    private final List<ItemStack> stacks;
    public ItemStacksResourceHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }
    public int size() { return stacks.size(); }
    public ItemResource getResource(int index) { return ItemResource.of(stacks.get(index)); }
    public long getAmountAsLong(int index) { return stacks.get(index).getCount(); }
    public long getCapacityAsLong(int index, ItemResource resource) { return resource.toStack(1).getMaxStackSize(); }
    public boolean isValid(int index, ItemResource resource) { return true; }
    /**
     * An empty resource or a negative amount makes insert and extract return 0 here, while
     * NeoForge's handler throws for both.
     */
    public int insert(int index, ItemResource resource, int amount, TransactionContext tx) {
        ItemStack have = stacks.get(index);
        if (resource.isEmpty() || !isValid(index, resource) || !have.isEmpty() && !resource.matches(have)) return 0;
        int moved = (int) Math.min(amount, getCapacityAsLong(index, resource) - have.getCount());
        return change(index, resource, have.getCount() + moved, moved, tx);
    }
    public int extract(int index, ItemResource resource, int amount, TransactionContext tx) {
        ItemStack have = stacks.get(index);
        int moved = resource.matches(have) ? Math.min(amount, have.getCount()) : 0;
        return change(index, resource, have.getCount() - moved, moved, tx);
    }
    private int change(int index, ItemResource resource, int count, int moved, TransactionContext tx) {
        if (moved <= 0) return 0;
        updateSnapshots(tx);
        stacks.set(index, resource.toStack(count));
        return moved;
    }
    /// Outside any transaction.
    public void set(int index, ItemResource resource, int amount) { onContentsChanged(index, stacks.set(index, resource.toStack(amount))); }
    protected void onContentsChanged(int index, ItemStack previousContents) {}
    public void serialize(ValueOutput output) { output.store("items", ItemStack.OPTIONAL_CODEC.listOf(), stacks); }
    public void deserialize(ValueInput input) {
        List<ItemStack> items = input.read("items", ItemStack.OPTIONAL_CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < size(); i++) stacks.set(i, i < items.size() ? items.get(i) : ItemStack.EMPTY);
    }
    protected List<ItemStack> createSnapshot() { return List.copyOf(stacks); }
    protected void revertToSnapshot(List<ItemStack> snapshot) {
        stacks.clear();
        stacks.addAll(snapshot);
    }
    protected void onRootCommit(List<ItemStack> original) {
        for (int i = 0; i < size(); i++) if (!ItemStack.matches(original.get(i), stacks.get(i))) onContentsChanged(i, original.get(i));
    }
}
