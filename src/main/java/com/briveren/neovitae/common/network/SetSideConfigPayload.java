/*
 * Allows or forbids one side of a block entity for one group of its side config, for any block
 * entity implementing SideConfigurable, then marks it changed.
 */
package com.briveren.neovitae.common.network;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.sideconfig.SideConfigurable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** direction is a 3D data value. */
public record SetSideConfigPayload(BlockPos pos, int group, int direction, boolean allowed) implements CustomPacketPayload {
    public static final Type<SetSideConfigPayload> TYPE = new Type<>(NeoVitae.rl("set_side_config"));
    /**
     * Encodes the position, then group and direction as varints, then allowed as a boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetSideConfigPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SetSideConfigPayload::pos, ByteBufCodecs.VAR_INT, SetSideConfigPayload::group,
            ByteBufCodecs.VAR_INT, SetSideConfigPayload::direction, ByteBufCodecs.BOOL, SetSideConfigPayload::allowed,
            SetSideConfigPayload::new);

    @Override
    public Type<SetSideConfigPayload> type() {
        return TYPE;
    }

    public static void handle(SetSideConfigPayload payload, IPayloadContext context) {
        var be = context.player().level().getBlockEntity(payload.pos());
        if (be instanceof SideConfigurable configurable) {
            // The group is passed unchanged; the direction maps through from3DDataValue, so 2
            // means NORTH and 8 wraps to NORTH too. Block entities of other kinds at the position
            // are ignored.
            configurable.getSideConfig().setAllowed(payload.group(), Direction.from3DDataValue(payload.direction()), payload.allowed());
            // The config does not mark its owner.
            be.setChanged();
        }
    }
}
