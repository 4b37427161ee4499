// Host stand-in: the kind of a fluid.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public FluidType(Properties properties) {
    }

    public static final class Properties {
        public static Properties create() { return new Properties(); }
    }
}
