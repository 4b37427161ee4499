// Host stand-in: a fluid type's client look.
package net.neoforged.neoforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;
import org.jetbrains.annotations.Nullable;

public interface IClientFluidTypeExtensions {
    static IClientFluidTypeExtensions of(FluidState state) {
        return RegisterClientExtensionsEvent.FLUID_TYPES.getOrDefault(state.getFluidType(), new IClientFluidTypeExtensions() {});
    }

    default @Nullable Identifier getRenderOverlayTexture(Minecraft minecraft) { return null; }

    /** Draws the overlay texture, if any, over the view. */
    default void renderOverlay(Minecraft minecraft, PoseStack poseStack, MultiBufferSource buffers) {
        Identifier texture = getRenderOverlayTexture(minecraft);
        if (texture != null) buffers.drawTexture(texture);
    }
}
