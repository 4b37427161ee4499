// Host stand-in: the kind of a fluid, which client extensions key on.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public FluidType(Properties properties) {
    }

    public static final class Properties {
        private Properties() {
        }

        public static Properties create() { return new Properties(); }
    }
}
