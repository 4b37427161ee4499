// Host stand-in: a fluid type's client look.
package net.neoforged.neoforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

public interface IClientFluidTypeExtensions {
    static IClientFluidTypeExtensions of(FluidState state) {
        // Each type with no registered extensions gets a fresh empty instance here, where NeoForge
        // hands back one shared default.
        return RegisterClientExtensionsEvent.FLUID_TYPES.getOrDefault(state.getFluidType(), new IClientFluidTypeExtensions() {});
    }

    default @Nullable Identifier getRenderOverlayTexture(Minecraft minecraft) { return null; }

    /** Draws the overlay texture, if any, over the view. */
    default void renderOverlay(Minecraft minecraft, PoseStack poseStack, MultiBufferSource buffers) {
        Identifier texture = getRenderOverlayTexture(minecraft);
        if (texture != null) buffers.drawTexture(texture);
    }

    /** The host's fog is kept unless a fluid changes it. */
    default void modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance,
                                float darkenWorldAmount, Vector4f fluidFogColor) {}

    default void modifyFogRender(Camera camera, @Nullable FogEnvironment fogEnvironment, float renderDistance,
                                 float partialTick, FogData fogData) {}
}
