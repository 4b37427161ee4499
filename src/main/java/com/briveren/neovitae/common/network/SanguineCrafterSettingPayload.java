/*
 * Carries one sanguine crafter setting from a player to the block entity at a position: the codec
 * writes the position, then kind and value as varints, and handle applies the value to the
 * matching setter.
 */
package com.briveren.neovitae.common.network;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** kind 0 is the mode, 1 the redstone mode, 2 the output limit. */
public record SanguineCrafterSettingPayload(BlockPos pos, int kind, int value) implements CustomPacketPayload {
    public static final Type<SanguineCrafterSettingPayload> TYPE = new Type<>(NeoVitae.rl("sanguine_crafter_setting"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SanguineCrafterSettingPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SanguineCrafterSettingPayload::pos, ByteBufCodecs.VAR_INT, SanguineCrafterSettingPayload::kind,
            ByteBufCodecs.VAR_INT, SanguineCrafterSettingPayload::value, SanguineCrafterSettingPayload::new);

    @Override
    public Type<SanguineCrafterSettingPayload> type() {
        return TYPE;
    }

    /// The setters mark the crafter changed.
    public static void handle(SanguineCrafterSettingPayload payload, IPayloadContext context) {
        // The block entity is looked up in the sending player's level; if none is there or it is
        // not a sanguine crafter, the packet does nothing.
        if (context.player().level().getBlockEntity(payload.pos()) instanceof SanguineCrafterBlockEntity tile) {
            int v = payload.value();
            // Any kind other than 0, 1 or 2 is ignored; for kinds 0 and 1 the value becomes an
            // enum through byIndex, for kind 2 it is passed as is.
            switch (payload.kind()) {
                case 0 -> tile.setMode(SanguineCrafterBlockEntity.Mode.byIndex(v));
                case 1 -> tile.setRedstoneMode(SanguineCrafterBlockEntity.RedstoneMode.byIndex(v));
                case 2 -> tile.setOutputLimit(v);
            }
        }
    }
}
