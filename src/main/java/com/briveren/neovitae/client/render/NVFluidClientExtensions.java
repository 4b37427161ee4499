/*
 * Supplies the client rendering behavior of three fluid types: each instance holds an overlay
 * texture, a base fog color and a fog distance, and register binds one instance to each fluid
 * type. Fog color is scaled by the light at the camera and fog distance is fixed per fluid. The
 * static helpers check whether the player's eyes are inside a fluid handled by this class and, if
 * so, draw that fluid's overlay.
 */
package com.briveren.neovitae.client.render;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.fluid.NVFluids;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.Lightmap;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;

/**
 * Client-side look of the NeoVitae fluids: overlay texture, tinted fog, and the
 * in-fluid view overlay.
 * <p>
 * The fog colour is scaled by the local light brightness, with a floor of 0.2. The fog always
 * starts at -2 and ends at the fluid's fog distance; spectators get half the render distance instead.
 */
public final class NVFluidClientExtensions implements IClientFluidTypeExtensions {
    private final Identifier overlay;
    /**
     * Fog color channels are in the 0 to 1 range; fogEnd is the fog distance used for anyone who
     * is not a spectator.
     */
    private final float red, green, blue, fogEnd;

    private NVFluidClientExtensions(String overlayName, float red, float green, float blue, float fogEnd) {
        this.overlay = NeoVitae.rl("textures/misc/" + overlayName + "_overlay.png");
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.fogEnd = fogEnd;
    }

    public static void register(RegisterClientExtensionsEvent event) {
        event.registerFluidType(new NVFluidClientExtensions("essentia_vitae", 0.42F, 0.02F, 0.02F, 10.0F),
                NVFluids.ESSENTIA_VITAE_TYPE.get());
        event.registerFluidType(new NVFluidClientExtensions("animated_spiritus", 0.04F, 0.30F, 0.42F, 20.0F),
                NVFluids.ANIMATED_SPIRITUS_TYPE.get());
        event.registerFluidType(new NVFluidClientExtensions("liquified_experience", 0.32F, 0.44F, 0.04F, 20.0F),
                NVFluids.LIQUIFIED_EXPERIENCE_TYPE.get());
    }

    public Identifier getRenderOverlayTexture(Minecraft minecraft) {
        return overlay;
    }

    public void modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance,
                               float darkenWorldAmount, Vector4f fluidFogColor) {
        // Brightness at the camera block is floored at 0.2, so even in darkness the fog keeps a
        // fifth of its color; for essentia vitae that gives a red of 0.42*0.2=0.084. The alpha
        // already in the vector is kept.
        float sky = Math.max(0.2F, Lightmap.getBrightness(
                level.dimensionType(), level.getMaxLocalRawBrightness(camera.blockPosition())));
        fluidFogColor.set(red * sky, green * sky, blue * sky, fluidFogColor.w());
    }

    public void modifyFogRender(Camera camera, @Nullable FogEnvironment fogEnvironment, float renderDistance,
                                float partialTick, FogData fogData) {
        // Spectators get half the render distance, for example 96 for 192, instead of the fluid's
        // own fog end, and sky and cloud fog end at that same distance.
        float distance = camera.entity().isSpectator() ? renderDistance * 0.5F : fogEnd;
        fogData.environmentalStart = -2.0F;
        fogData.environmentalEnd = distance;
        fogData.skyEnd = distance;
        fogData.cloudEnd = distance;
    }

    /** Whether the player's eyes are below the surface of a NeoVitae fluid. */
    public static boolean isEyeInNeoVitaeFluid(Player player) {
        return fluidAtEyes(player) != null;
    }

    /**
     * Nothing is drawn when there is no player, for spectators, or when the eyes are not inside
     * one of these fluids; otherwise the fluid's own extension draws with a fresh PoseStack.
     */
    public static void renderOverlay(Minecraft minecraft, MultiBufferSource buffers) {
        Player player = minecraft.player;
        if (player == null || player.isSpectator()) {
            return;
        }
        FluidState fluid = fluidAtEyes(player);
        if (fluid == null) {
            return;
        }
        IClientFluidTypeExtensions.of(fluid).renderOverlay(minecraft, new PoseStack(), buffers);
    }

    private static @Nullable FluidState fluidAtEyes(Player player) {
        Level level = player.level();
        BlockPos pos = BlockPos.containing(player.getX(), player.getEyeY(), player.getZ());
        FluidState state = level.getFluidState(pos);
        // Only fluids whose client extension is this class count, which limits the check to the
        // fluids registered here.
        if (!(IClientFluidTypeExtensions.of(state) instanceof NVFluidClientExtensions)) {
            return null;
        }
        // The surface is the block's Y plus the fluid height there, so with the block at 64 and a
        // height of 0.5, an eye at 64.6 is above the surface and yields null.
        float surface = pos.getY() + state.getHeight(level, pos);
        return player.getEyeY() <= surface ? state : null;
    }
}
