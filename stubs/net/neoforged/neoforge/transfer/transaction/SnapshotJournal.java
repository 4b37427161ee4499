// Host stand-in: state rolled back by snapshot.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<S> {
    protected abstract S createSnapshot();
    protected abstract void revertToSnapshot(S snapshot);
    /// After the root commit, with the state before the first change.
    protected void onRootCommit(S originalState) {}
    /// Call before each change.
    public void updateSnapshots(TransactionContext tx) { ((Transaction) tx).snapshots.computeIfAbsent(this, SnapshotJournal::createSnapshot); }
}
