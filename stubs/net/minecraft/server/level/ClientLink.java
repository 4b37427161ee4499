// Host stand-in: the server's connection to a client stand-in, set on the server while one is joined.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public interface ClientLink {
    /// The client copies the state and the block entity's update tag at pos.
    void blockChanged(ServerLevel level, BlockPos pos);

    void menuOpened(ServerPlayer player, AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf data);

    void menuData(int containerId, int index, int value);

    void menuSlot(int containerId, int slot, ItemStack stack);
}
