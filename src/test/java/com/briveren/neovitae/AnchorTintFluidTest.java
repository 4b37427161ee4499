/*
 * Checks the ritual anchor against master ritual stones whose state is loaded from a map, then the
 * block colors and the client behavior of the three mod fluids. Each test runs on a fresh instance
 * whose initializer places the anchor at A and keeps its block entity. mrs builds a stone, and set
 * re-points S1 at A and forces a refresh so one aura can be read per call.
 */
package com.briveren.neovitae;

import static com.briveren.neovitae.client.render.NVFluidClientExtensions.*;
import static com.briveren.neovitae.common.block.AnchorAura.*;
import static com.briveren.neovitae.common.fluid.NVFluids.*;
import static org.junit.jupiter.api.Assertions.*;

import com.briveren.neovitae.client.color.*;
import com.briveren.neovitae.common.block.*;
import com.briveren.neovitae.common.blockentity.*;
import com.briveren.neovitae.example.NeoVitaeExample;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

/** The ritual anchor's links and aura, the two block tints, and the fluids' overlay and fog. */
class AnchorTintFluidTest {
    MinecraftServer srv = NeoVitaeExample.start().server();
    ServerLevel lvl = srv.overworld();
    Minecraft mc = Minecraft.getInstance();
    /**
     * S1 to S3 sit two blocks apart east of A, S4 at x 40 lies in chunk 2, which
     * linksAuraSaveRemoval unloads, and P, above A, holds the fluid in the fluid tests.
     */
    BlockPos A = p(0), S1 = p(2), S2 = p(4), S3 = p(6), S4 = p(40), P = A.offset(0, 1, 0);
    Camera cam = new Camera(mc.player);
    BlockState an = NVBlocks.RITUAL_ANCHOR.block().get().defaultBlockState(), at = NVBlocks.ATHANOR.block().get().defaultBlockState();
    RitualAnchorBlockEntity a;

    {
        lvl.setBlock(A, an, Block.UPDATE_ALL);
        a = (RitualAnchorBlockEntity) lvl.getBlockEntity(A);
    }

    static BlockPos p(int x) {
        return new BlockPos(x, 64, 0);
    }

    /// f: a active, r ritual, s suspended
    MasterRitualStoneBlockEntity mrs(BlockPos p, BlockPos to, int mask, String f) {
        lvl.setBlock(p, NVBlocks.MASTER_RITUAL_STONE.block().get().defaultBlockState(), Block.UPDATE_ALL);
        // Map.of is wrapped in a HashMap because the ritual key is added afterwards, and only when
        // f holds its letter.
        var m = new HashMap<String, Object>(Map.of("anchor", BlockPos.CODEC.encode(to), "active", f.contains("a"),
                "suspended", f.contains("s"), "spiritusMask", mask));
        if (f.contains("r")) m.put("ritual", "neovitae:x");
        var s = (MasterRitualStoneBlockEntity) lvl.getBlockEntity(p);
        s.loadWithComponents(new ValueInput(m));
        return s;
    }

    AnchorAura aura() {
        return lvl.getBlockState(A).getValue(RitualAnchorBlock.AURA);
    }

    AnchorAura set(int mask, String f) {
        mrs(S1, A, mask, f);
        a.refreshNow();
        return aura();
    }

    @Test
    void linksAuraSaveRemoval() {
        for (var s : List.of(S1, S2, S3, S4)) {
            mrs(s, A, 0, "");
            a.addLink(s);
        }
        mrs(S1, A, 4, "ar");
        mrs(S2, A, 1, "ar");
        mrs(S3, S1, 16, "ar");
        mrs(S4, A, 16, "ar");
        // This unloads S4's chunk while S4 stays linked.
        lvl.unloadChunk(2, 0);
        while (lvl.getGameTime() % 20 != 19) srv.tickServer();
        // The aura is only recomputed on a cycle: at game time 19 mod 20 it is still IDLE, and the
        // next tick switches it, on the client as well.
        assertEquals(IDLE, aura());
        srv.tickServer();
        assertEquals(NIHILUM, aura());
        assertEquals(NIHILUM, mc.level.getBlockState(A).getValue(RitualAnchorBlock.AURA));
        // S3 points at S1, so its link is dropped; S4 keeps its place in order though its chunk is
        // unloaded.
        var links = List.of(S1, S2, S4);
        assertIterableEquals(links, a.getLinks());
        lvl = (srv = srv.reload()).overworld();
        assertIterableEquals(links, ((RitualAnchorBlockEntity) lvl.getBlockEntity(A)).getLinks());
        var s1 = (MasterRitualStoneBlockEntity) lvl.getBlockEntity(S1);
        assertEquals(A, s1.getAnchorPos());
        // S1 still points at A, so removing A clears its anchor.
        lvl.removeBlock(A, false);
        assertNull(s1.getAnchorPos());
    }

    @Test
    void stoneRules() {
        var s = mrs(S1, A, 0, "ar");
        a.addLink(S1);
        assertEquals(RAW, aura());
        assertEquals(IDLE, set(8, "ars"));
        assertEquals(VINDICTA, set(10, "ar"));
        assertEquals(IDLE, set(8, "a"));
        a.addLink(S2);
        // This test puts no stone at S2, so the anchor refuses the link.
        assertFalse(a.getLinks().contains(S2));
        mrs(S1, S2, 8, "ar");
        // S1 now points at S2, so removing A leaves its anchor alone.
        lvl.removeBlock(A, false);
        assertEquals(S2, s.getAnchorPos());
    }

    @Test
    void tints() {
        var c = mc.getBlockColors();
        int[] want = {0xFFFF3A2A, 0xFF66E6E6, 0xFF55EE55, 0xFFFF8844, 0xFFBB55EE, 0xFFEEEEEE};
        // want is indexed by AnchorAura ordinal, so adding or reordering aura values needs a
        // matching entry here.
        for (var v : AnchorAura.values()) assertEquals(want[v.ordinal()], c.getColor(an.setValue(RitualAnchorBlock.AURA, v)));
        assertEquals(0xFF5DEA9D, c.getColor(at.setValue(AthanorBlock.GLOW, 3)));
        assertEquals(0xFFC0CC82, c.getColor(at.setValue(AthanorBlock.GLOW, 22)));
        assertEquals(0xFFFF3A2A, c.getColor(at));
        // Each color provider answers a state of the other block with -1, the no-tint value.
        assertEquals(-1, new RitualAnchorColor().color(at));
        assertEquals(-1, new AthanorGlowColor().color(an));
    }

    /// Fluid i at P; eyes 65.62, below its 8/9 surface
    IClientFluidTypeExtensions in(int i) {
        lvl.setBlock(P, List.of(ESSENTIA_VITAE_BLOCK, ANIMATED_SPIRITUS_BLOCK, LIQUIFIED_EXPERIENCE_BLOCK)
                .get(i).get().defaultBlockState(), Block.UPDATE_ALL);
        mc.player.setPos(0.5, 64, 0.5);
        return IClientFluidTypeExtensions.of(mc.level.getFluidState(P));
    }

    List<?> overlay() {
        var b = new MultiBufferSource();
        renderOverlay(mc, b);
        return b.drawnTextures();
    }

    FogData fog(IClientFluidTypeExtensions e) {
        var d = new FogData();
        e.modifyFogRender(cam, null, 32, 0, d);
        return d;
    }

    @Test
    void eachFluid() {
        String[] n = {"essentia_vitae", "animated_spiritus", "liquified_experience"};
        // Rows follow n: base fog red, green and blue, then the expected fog end distance.
        float[][] f = {{.42f, .02f, .02f, 10}, {.04f, .3f, .42f, 20}, {.32f, .44f, .04f, 20}};
        mc.level.setLight(P, 10); // brightness 1/3
        for (int i = 0; i < 3; i++) {
            var e = in(i);
            assertTrue(isEyeInNeoVitaeFluid(mc.player));
            assertEquals(List.of(NeoVitae.rl("textures/misc/" + n[i] + "_overlay.png")), overlay());
            var v = new Vector4f(0, 0, 0, .5f);
            e.modifyFogColor(cam, 0, mc.level, 12, 0, v);
            // At brightness 1/3 each channel is a third of the base, e.g. essentia vitae's red .42
            // becomes .14, while alpha stays at .5.
            assertTrue(v.equals(new Vector4f(f[i][0] / 3, f[i][1] / 3, f[i][2] / 3, .5f), 1e-5f));
            var d = fog(e);
            // Fog starts at -2, and the environmental, sky and cloud ends all take the fluid's
            // distance.
            assertArrayEquals(new float[] {-2, f[i][3], f[i][3], f[i][3]},
                    new float[] {d.environmentalStart, d.environmentalEnd, d.skyEnd, d.cloudEnd});
        }
    }

    @Test
    void floorSurfaceSpectator() {
        var e = in(0);
        mc.level.setLight(P, 0);
        var v = new Vector4f();
        e.modifyFogColor(cam, 0, mc.level, 12, 0, v);
        // At light 0 the red channel is .084, a fifth of .42, so even full darkness keeps a fifth
        // of the base color.
        assertEquals(.084f, v.x, 1e-5);
        // Eyes rise to 65.92, above the 65.889 surface of the lone block at P, so the player no
        // longer counts as inside the fluid.
        mc.player.setPos(0.5, 64.3, 0.5);
        assertFalse(isEyeInNeoVitaeFluid(mc.player));
        assertEquals(List.of(), overlay());
        // Under a second block of the same fluid, the lower one is full to its top.
        lvl.setBlock(P.offset(0, 1, 0), ESSENTIA_VITAE_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(1, overlay().size());
        mc.player.setPos(0.5, 64, 0.5);
        // In spectator mode the overlay is skipped and the fog end moves to 16 from essentia
        // vitae's 10.
        mc.player.setGameMode(GameType.SPECTATOR);
        assertEquals(List.of(), overlay());
        assertEquals(16, fog(e).environmentalEnd);
    }
}
