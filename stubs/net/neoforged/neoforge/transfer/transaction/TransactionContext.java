// Host stand-in: the open transaction that changes are made under.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
}
