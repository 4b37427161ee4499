// Host stand-in: the client, joined to a stand-in server and mirroring it.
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
import net.minecraft.world.level.storage.ValueInput;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the real client, which learns of world and menu changes through network packets, this one
 * is fed by the server through ClientLink callbacks. Those callbacks copy block states and
 * block-entity update tags straight from the server level.
 */
public class Minecraft implements ClientLink {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public final Font font = new Font();
    public @Nullable Screen screen;
    private final Window window = new Window();
    private final BlockColors blockColors = new BlockColors();
    private SoundManager soundManager = new SoundManager();
    /** Stand-in: the player this client joined as, the sender of its payloads. */
    public @Nullable ServerPlayer serverPlayer;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
    public Window getWindow() { return window; }
    public BlockColors getBlockColors() { return blockColors; }

    /** Lays the screen out on a 480x270 GUI and shows it; null closes the open one. */
    public void setScreen(@Nullable Screen screen) {
        // Unlike the real client, the old screen gets no removed() call, and null never falls back
        // to a title or death screen.
        if (screen != null) screen.init(480, 270);
        this.screen = screen;
    }

    public void tick() {
        if (level != null) level.tick();
        soundManager.tick();
        if (screen != null) screen.tick();
    }

    /// Stand-in: joins as this player, with a fresh copy of their level; the server then mirrors its changes here.
    public void join(MinecraftServer server, ServerPlayer serverPlayer) {
        var from = serverPlayer.serverLevel();
        this.serverPlayer = serverPlayer;
        level = new ClientLevel(from.dimension());
        player = new LocalPlayer(level, serverPlayer.getGameProfile());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        screen = null;
        soundManager = new SoundManager();
        server.setClientLink(this);
        for (BlockPos pos : from.blockPositions()) blockChanged(from, pos);
    }

    @Override
    public void blockChanged(ServerLevel from, BlockPos pos) {
        if (!from.dimension().equals(level.dimension())) return;
        level.setBlock(pos, from.getBlockState(pos), 0);
        var source = from.getBlockEntity(pos);
        var copy = level.getBlockEntity(pos);
        if (source != null && copy != null) copy.handleUpdateTag(new ValueInput(source.getUpdateTag()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void menuOpened(ServerPlayer who, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf data) {
        if (who != serverPlayer) return;
        var inventory = player.getInventory();
        player.containerMenu = menu.getType().create(menu.containerId, inventory, data);
        setScreen(((MenuScreens.ScreenConstructor<AbstractContainerMenu, ?>) MenuScreens.SCREENS.get(menu.getType()))
                .create(player.containerMenu, inventory, title));
    }

    @Override
    public void menuData(int id, int index, int value) {
        if (isOpen(id)) player.containerMenu.setData(index, value);
    }

    @Override
    public void menuSlot(int id, int slot, ItemStack stack) {
        if (isOpen(id)) player.containerMenu.getSlot(slot).set(stack);
    }

    @Override
    public void menuClosed(ServerPlayer who, int id) {
        if (who != serverPlayer || !isOpen(id)) return;
        player.containerMenu = null;
        setScreen(null);
    }

    private boolean isOpen(int id) {
        return player.containerMenu != null && player.containerMenu.containerId == id;
    }
}
