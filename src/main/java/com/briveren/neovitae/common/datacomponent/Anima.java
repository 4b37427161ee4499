/*
 * Keeps each player's EV count in world saved data. Store maps owner UUIDs to Anima objects, saves
 * them as a plain UUID-to-int map and rebuilds them on load; every change goes through add, which
 * marks Store dirty so the new count gets written.
 */
package com.briveren.neovitae.common.datacomponent;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.api.soul.AnimaTicket;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * A player's EV network; one object per player while the server runs, so callers may compare by
 * identity.
 */
public final class Anima {
    private final Store store;
    private int ev;

    private Anima(Store store, int ev) {
        this.store = store;
        this.ev = ev;
    }

    public int getCurrentEV() {
        return ev;
    }

    /// Takes the whole amount, or nothing when the network holds less; returns what was taken.
    public int syphon(AnimaTicket ticket) {
        int amount = ticket.amount();
        // Example: with 50 EV a ticket of 80 returns 0 and leaves 50; a ticket of 30 leaves 20 and
        // returns 30.
        if (amount <= 0 || ev < amount) return 0;
        add(-amount);
        return amount;
    }

    public void add(int amount) {
        ev += amount;
        store.setDirty();
    }

    public static final class Store extends SavedData {
        public static final SavedDataType<Store> TYPE = new SavedDataType<>(NeoVitae.rl("anima"), () -> new Store(Map.of()),
                Codec.unboundedMap(UUIDUtil.CODEC, Codec.INT).xmap(Store::new, Store::evs),
                DataFixTypes.LEVEL);

        private final Map<UUID, Anima> networks = new LinkedHashMap<>();

        private Store(Map<UUID, Integer> saved) {
            saved.forEach((owner, ev) -> networks.put(owner, new Anima(this, ev)));
        }

        private Map<UUID, Integer> evs() {
            Map<UUID, Integer> out = new LinkedHashMap<>();
            networks.forEach((owner, anima) -> out.put(owner, anima.ev));
            return out;
        }

        public Anima get(UUID owner) {
            // Creates a zero network the first time an owner is asked for and returns that same
            // object afterwards, which is what makes comparing by identity valid.
            return networks.computeIfAbsent(owner, o -> new Anima(this, 0));
        }
    }
}
