// Stand-in for the host (Minecraft/NeoForge): the buffer for payloads and menu data.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
