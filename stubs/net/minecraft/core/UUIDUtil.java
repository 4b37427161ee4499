// Host stand-in: the UUID codec (a string, so it can key a map).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.UUID;

public final class UUIDUtil { public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString); }
