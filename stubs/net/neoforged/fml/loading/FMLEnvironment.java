// Host stand-in: the side of this run, a client by default.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private static Dist dist = Dist.CLIENT;
    public static Dist getDist() { return dist; }
    /// Stand-in only: set before the mod is constructed.
    public static void setDist(Dist side) { dist = side; }
}
