// Host stand-in: state that transactions roll back by snapshot.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<S> {
    protected abstract S createSnapshot();

    protected abstract void revertToSnapshot(S snapshot);

    /// Runs once the outermost transaction commits, with the state from before the first change.
    protected void onRootCommit(S originalState) {
    }

    /// Call before each change, so closing the transaction without a commit can undo it.
    public void updateSnapshots(TransactionContext transaction) { ((Transaction) transaction).remember(this); }
}
