// Host stand-in: a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, SPECTATOR
}
