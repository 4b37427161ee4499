package com.briveren.neovitae.util.helper;

import com.briveren.neovitae.common.datacomponent.Anima;
import com.briveren.neovitae.common.datacomponent.Binding;

import java.util.UUID;

import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public final class AnimaHelper {
    private AnimaHelper() {}

    /// The player's network; null when no server runs.
    public static @Nullable Anima getAnima(UUID owner) {
        var server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.overworld().getDataStorage().computeIfAbsent(Anima.Store.TYPE).get(owner);
    }

    /// The bound player's network; null when unbound or no server runs.
    public static @Nullable Anima getAnima(Binding binding) {
        return binding.isEmpty() ? null : getAnima(binding.owner());
    }
}
