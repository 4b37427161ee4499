// Host stand-in: the client: its level mirror, player, screen, sounds, and its link to the server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientLink;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public final Font font = new Font();
    public @Nullable Screen screen;
    private final Window window = new Window();
    private final BlockColors blockColors = new BlockColors();
    private SoundManager soundManager = new SoundManager();
    private @Nullable ServerPlayer serverPlayer;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
    public Window getWindow() { return window; }
    public BlockColors getBlockColors() { return blockColors; }

    /** Stand-in: the player this client joined as, the sender of its payloads. */
    public @Nullable ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Lays the screen out for the window's GUI size and shows it; null closes the open one. */
    public void setScreen(@Nullable Screen screen) {
        if (screen != null) screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        this.screen = screen;
    }

    public void tick() {
        if (level != null) level.tick();
        soundManager.tick();
        if (screen != null) screen.tick();
    }

    /// Stand-in: connects as this player. A fresh client level copies theirs and the local player stands
    /// where they do; sounds and screen start empty. The server mirrors its changes here from then on.
    public void join(MinecraftServer server, ServerPlayer serverPlayer) {
        ServerLevel from = serverPlayer.serverLevel();
        this.serverPlayer = serverPlayer;
        level = new ClientLevel(from.dimension());
        player = new LocalPlayer(level, serverPlayer.getGameProfile());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        screen = null;
        soundManager = new SoundManager();
        Link link = new Link();
        server.setClientLink(link);
        for (BlockPos pos : from.blockPositions()) link.blockChanged(from, pos);
    }

    private final class Link implements ClientLink {
        @Override
        public void blockChanged(ServerLevel from, BlockPos pos) {
            if (level == null || !from.dimension().equals(level.dimension())) return;
            level.setBlock(pos, from.getBlockState(pos), 0);
            BlockEntity source = from.getBlockEntity(pos), copy = level.getBlockEntity(pos);
            if (source != null && copy != null) copy.handleUpdateTag(new ValueInput(source.getUpdateTag()));
        }

        @Override
        public void menuOpened(ServerPlayer who, AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf data) {
            if (who != serverPlayer || player == null) return;
            AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), data);
            player.containerMenu = menu;
            setScreen(MenuScreens.create(menu, player.getInventory(), title));
        }

        @Override
        public void menuData(int containerId, int index, int value) {
            if (isOpen(containerId)) player.containerMenu.setData(index, value);
        }

        @Override
        public void menuSlot(int containerId, int slot, ItemStack stack) {
            if (isOpen(containerId)) player.containerMenu.getSlot(slot).set(stack);
        }

        private boolean isOpen(int containerId) {
            return player != null && player.containerMenu != null && player.containerMenu.containerId == containerId;
        }
    }
}
