// Host stand-in: the side of this run, always a client (the client joins the server).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist getDist() { return Dist.CLIENT; }
}
