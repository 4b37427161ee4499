// Host stand-in: the view point, at the eyes of an entity.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public record Camera(Entity entity) {
    public BlockPos blockPosition() {
        return BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ());
    }
}
