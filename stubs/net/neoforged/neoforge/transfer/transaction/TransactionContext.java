// Host stand-in: an open transaction.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {}
