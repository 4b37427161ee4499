// Host stand-in: nested transactions; closing one without a commit undoes its changes.
package net.neoforged.neoforge.transfer.transaction;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Transaction implements TransactionContext, AutoCloseable {
    private static Transaction current;

    private final Transaction parent;
    /// Each journal's state from before its first change in this transaction.
    private final Map<SnapshotJournal<Object>, Object> snapshots = new LinkedHashMap<>();
    private boolean open = true;

    private Transaction(Transaction parent) {
        this.parent = parent;
        current = this;
    }

    public static Transaction openRoot() {
        if (current != null) throw new IllegalStateException("A transaction is already open");
        return new Transaction(null);
    }

    public static Transaction open(TransactionContext parent) {
        if (parent == null) return openRoot();
        if (parent != current) throw new IllegalStateException("Only the innermost open transaction can be a parent");
        return new Transaction((Transaction) parent);
    }

    void remember(SnapshotJournal<?> journal) {
        if (this != current) throw new IllegalStateException("Changes must be made under the innermost open transaction");
        snapshots.computeIfAbsent((SnapshotJournal<Object>) journal, SnapshotJournal::createSnapshot);
    }

    public void commit() { finish(true); }

    @Override
    public void close() {
        if (open) finish(false);
    }

    /// A nested commit hands the older snapshot up; only the root commit makes changes final.
    private void finish(boolean commit) {
        if (this != current) throw new IllegalStateException("Not the innermost open transaction");
        open = false;
        current = parent;
        snapshots.forEach((journal, snapshot) -> {
            if (!commit) journal.revertToSnapshot(snapshot);
            else if (parent != null) parent.snapshots.putIfAbsent(journal, snapshot);
            else journal.onRootCommit(snapshot);
        });
    }
}
