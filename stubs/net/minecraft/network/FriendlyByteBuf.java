// Host stand-in: a packet buffer that queues values in write order instead of packing bytes.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    /// Stand-in only: queues one value (stacks go in as trees).
    public FriendlyByteBuf writeValue(Object value) {
        values.add(value);
        return this;
    }

    /// Stand-in only: takes the next value; reading past the end throws, as a short packet does.
    public Object readValue() { return values.remove(); }

    public boolean isReadable() { return !values.isEmpty(); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeValue(pos); }

    public BlockPos readBlockPos() { return (BlockPos) readValue(); }

    public FriendlyByteBuf writeVarInt(int value) { return writeValue(value); }

    public int readVarInt() { return (Integer) readValue(); }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeValue(value); }

    public boolean readBoolean() { return (Boolean) readValue(); }
}
