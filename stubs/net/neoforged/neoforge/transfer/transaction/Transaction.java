// Host stand-in: a transaction, undone unless committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Transaction implements TransactionContext, AutoCloseable {
    /// Each journal's state before its first change here (emptied by a commit).
    final Map<SnapshotJournal<?>, Object> snapshots = new LinkedHashMap<>();
    public static Transaction openRoot() { return new Transaction(); }
    public void commit() {
        snapshots.forEach((journal, snapshot) -> ((SnapshotJournal<Object>) journal).onRootCommit(snapshot));
        snapshots.clear();
    }
    public void close() { snapshots.forEach((journal, snapshot) -> ((SnapshotJournal<Object>) journal).revertToSnapshot(snapshot)); }
}
