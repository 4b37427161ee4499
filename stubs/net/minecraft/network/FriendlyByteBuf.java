// Host stand-in: a packet buffer that queues values, not bytes.
package net.minecraft.network;

import java.util.ArrayDeque;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf extends ArrayDeque<Object> {
    /// Stand-in only.
    public FriendlyByteBuf writeValue(Object value) { add(value); return this; }
    /// Stand-in only: reading past the end throws, as a short packet does.
    @SuppressWarnings("unchecked")
    public <T> T readValue() { return (T) remove(); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeValue(pos); }
    public BlockPos readBlockPos() { return readValue(); }
}
