/*
 * Carries a template from a player to the sanguine crafter at a position: a mode index and a list
 * of stacks, which handle passes to setTemplate.
 */
package com.briveren.neovitae.common.network;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SanguineCrafterTemplatePayload(BlockPos pos, int mode, List<ItemStack> stacks) implements CustomPacketPayload {
    public static final Type<SanguineCrafterTemplatePayload> TYPE = new Type<>(NeoVitae.rl("sanguine_crafter_template"));
    /**
     * Stacks use the optional codec, so empty stacks may appear in the list and keep their place
     * in its order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SanguineCrafterTemplatePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SanguineCrafterTemplatePayload::pos, ByteBufCodecs.VAR_INT, SanguineCrafterTemplatePayload::mode,
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()), SanguineCrafterTemplatePayload::stacks,
            SanguineCrafterTemplatePayload::new);

    @Override
    public Type<SanguineCrafterTemplatePayload> type() {
        return TYPE;
    }

    public static void handle(SanguineCrafterTemplatePayload payload, IPayloadContext context) {
        // Nothing happens unless the sending player's level has a sanguine crafter at the
        // position; the mode index goes through byIndex and the list is passed on as received.
        if (context.player().level().getBlockEntity(payload.pos()) instanceof SanguineCrafterBlockEntity tile) {
            tile.setTemplate(SanguineCrafterBlockEntity.Mode.byIndex(payload.mode()), payload.stacks());
        }
    }
}
