// Host stand-in: the view point, at the eyes of the entity it follows.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Camera {
    private final Entity entity;

    /** Stand-in: a camera on this entity. */
    public Camera(Entity entity) {
        this.entity = entity;
    }

    public Entity entity() {
        return entity;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ());
    }
}
