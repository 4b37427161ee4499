// Host stand-in: the server's link to a joined client.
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
    void menuClosed(ServerPlayer player, int containerId);
}
