// Host stand-in: drops stacks into the world.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    /// The stack is emptied, as all of it went into the world.
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        level.droppedItems().add(new ItemEntity(level, x, y, z, stack.copy()));
        stack.setCount(0);
    }
}
