/*
 * Declares the mod's sound events in one deferred register. Each holder becomes usable once
 * SOUND_EVENTS has been attached to the mod bus and the registry event has fired.
 */
package com.briveren.neovitae.common;

import com.briveren.neovitae.NeoVitae;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, NeoVitae.MODID);

    public static final DeferredHolder<SoundEvent, SoundEvent> SANGUINE_CRAFTER_WORKING = register("sanguine_crafter_working");
    public static final DeferredHolder<SoundEvent, SoundEvent> TABULA_VITAE_ACTIVATE = register("tabula_vitae_activate");
    public static final DeferredHolder<SoundEvent, SoundEvent> TABULA_VITAE_COMPLETE = register("tabula_vitae_complete");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // The name serves as both registry key and sound id; for example, "tabula_vitae_activate"
        // becomes neovitae:tabula_vitae_activate. Variable-range events are heard farther the
        // louder they play.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(NeoVitae.rl(name)));
    }
}
