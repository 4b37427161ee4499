/*
 * Sets or clears the output face of the block entity at a position, for any block entity
 * implementing OutputFaceConfigurable, then marks it changed.
 */
package com.briveren.neovitae.common.network;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.sideconfig.OutputFaceConfigurable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** face is a 3D data value, or -1 for none. */
public record SetOutputFacePayload(BlockPos pos, int face) implements CustomPacketPayload {
    public static final Type<SetOutputFacePayload> TYPE = new Type<>(NeoVitae.rl("set_output_face"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SetOutputFacePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SetOutputFacePayload::pos, ByteBufCodecs.VAR_INT, SetOutputFacePayload::face, SetOutputFacePayload::new);

    @Override
    public Type<SetOutputFacePayload> type() {
        return TYPE;
    }

    public static void handle(SetOutputFacePayload payload, IPayloadContext context) {
        // Looked up in the sending player's level.
        var be = context.player().level().getBlockEntity(payload.pos());
        if (be instanceof OutputFaceConfigurable configurable) {
            // Negative faces give null, clearing the face; others go through from3DDataValue, so 0
            // is DOWN, 1 UP, 2 NORTH, 3 SOUTH, 4 WEST and 5 EAST, and larger numbers wrap modulo
            // 6, so 7 also gives UP.
            configurable.setOutputFace(payload.face() < 0 ? null : Direction.from3DDataValue(payload.face()));
            // setOutputFace only stores the face.
            be.setChanged();
        }
    }
}
