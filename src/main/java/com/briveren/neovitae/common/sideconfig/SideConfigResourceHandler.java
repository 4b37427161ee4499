/*
 * Presents another resource handler through one side of a block and gates each slot by the side
 * permissions of the group that slot belongs to. Reads of resources, amounts, capacities and the
 * slot count pass straight through. Validity, insertion and extraction first ask the shared
 * SlotSideConfig. That config is read on every call, so a toggled side takes effect at once
 * without rebuilding the wrapper.
 */
package com.briveren.neovitae.common.sideconfig;

import java.util.function.IntUnaryOperator;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record SideConfigResourceHandler<T extends Resource>(ResourceHandler<T> handler, SlotSideConfig config, Direction side,
                                                           IntUnaryOperator groupOf) implements ResourceHandler<T> {
    /**
     * groupOf turns the slot index into a group number before the config is asked about this
     * wrapper's side.
     */
    private boolean allowed(int index) {
        return config.isAllowed(groupOf.applyAsInt(index), side);
    }

    @Override
    public int size() {
        return handler.size();
    }

    @Override
    public T getResource(int index) {
        return handler.getResource(index);
    }

    @Override
    public long getAmountAsLong(int index) {
        return handler.getAmountAsLong(index);
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        return handler.getCapacityAsLong(index, resource);
    }

    @Override
    public boolean isValid(int index, T resource) {
        return allowed(index) && handler.isValid(index, resource);
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        // A blocked slot reports zero moved and never reaches the inner handler, so nothing is
        // done inside the transaction.
        return allowed(index) ? handler.insert(index, resource, amount, transaction) : 0;
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        return allowed(index) ? handler.extract(index, resource, amount, transaction) : 0;
    }
}
