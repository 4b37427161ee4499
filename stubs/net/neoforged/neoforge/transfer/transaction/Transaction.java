// Host stand-in: nested transactions, undone unless committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    /// Each journal's state before its first change here (emptied by a commit).
    final Map<SnapshotJournal<?>, Object> snapshots = new LinkedHashMap<>();
    private Transaction(Transaction parent) { this.parent = parent; }
    public static Transaction openRoot() { return new Transaction(null); }
    public static Transaction open(TransactionContext parent) { return new Transaction((Transaction) parent); }
    /// A nested commit hands its older snapshots to the parent.
    public void commit() {
        snapshots.forEach((journal, snapshot) -> {
            if (parent != null) parent.snapshots.putIfAbsent(journal, snapshot);
            else ((SnapshotJournal<Object>) journal).onRootCommit(snapshot);
        });
        snapshots.clear();
    }
    public void close() { snapshots.forEach((journal, snapshot) -> ((SnapshotJournal<Object>) journal).revertToSnapshot(snapshot)); }
}
