// Host stand-in: a fluid type's client look; unregistered types get the defaults.
package net.neoforged.neoforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;
import org.jetbrains.annotations.Nullable;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    static IClientFluidTypeExtensions of(FluidState state) {
        return RegisterClientExtensionsEvent.FLUID_TYPES.getOrDefault(state.getFluidType(), DEFAULT);
    }

    default @Nullable Identifier getRenderOverlayTexture(Minecraft minecraft) {
        return null;
    }

    /** Covers the view with the overlay texture, if the type has one. */
    default void renderOverlay(Minecraft minecraft, PoseStack poseStack, MultiBufferSource buffers) {
        Identifier texture = getRenderOverlayTexture(minecraft);
        if (texture != null) buffers.drawTexture(texture);
    }
}
