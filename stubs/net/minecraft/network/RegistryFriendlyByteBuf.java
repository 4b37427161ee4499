// Host stand-in: the buffer for payloads and menu data.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
