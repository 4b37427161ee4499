// Host stand-in: who places what where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, Player getPlayer, ItemStack getItemInHand, BlockPos getClickedPos) {
    /// Without a player, placement faces north.
    public Direction getHorizontalDirection() { return getPlayer == null ? Direction.NORTH : getPlayer.getDirection(); }
}
