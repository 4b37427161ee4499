// Host stand-in: a player with an inventory and a menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private GameType gameMode;
    /// Null while no menu is open.
    public AbstractContainerMenu containerMenu;

    /**
     * No inventory menu is built, so containerMenu starts null. In the game, a player always has
     * its inventory menu open as the default.
     */
    public Player(Level level, GameProfile profile) {
        super(level);
        this.profile = profile;
        this.uuid = profile.id();
    }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }

    /// Only a server player opens menus.
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }

    public void playSound(SoundEvent sound, float volume, float pitch) { level().playSound(this, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch); }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    @Override
    public double getEyeY() { return getY() + 1.62; }
}
