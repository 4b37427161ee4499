// Host stand-in: who places which stack at which position.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record BlockPlaceContext(Level level, @Nullable Player player, ItemStack stack, BlockPos pos) {
    public Level getLevel() { return level; }

    public BlockPos getClickedPos() { return pos; }

    @Nullable
    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return stack; }

    /// Without a player, placement faces north.
    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : player.getDirection(); }
}
