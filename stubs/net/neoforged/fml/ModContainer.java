// Host stand-in: the loader's handle on a mod.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public ModContainer(String modId) {}
    /// No config file: the values stay in the spec.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {}
}
