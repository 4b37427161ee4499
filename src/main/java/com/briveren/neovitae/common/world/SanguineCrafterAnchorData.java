/*
 * Persists which crafter positions anchor chunk loading, mapping each dimension-qualified position
 * to its owner's UUID and a center position, in one store for the whole save. CODEC writes the map
 * as a list of Tracked entries, and the private list constructor rebuilds the map on load; TYPE
 * hands both constructors to the saved-data storage. put and remove mark the data dirty only when
 * the map really changes.
 */
package com.briveren.neovitae.common.world;

import com.briveren.neovitae.NeoVitae;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SanguineCrafterAnchorData extends SavedData {

    public static final String ID = "sanguine_crafter_anchors";

    /**
     * Record equality over both fields is what put uses to tell whether an anchor changed.
     */
    public record Anchor(UUID owner, BlockPos center) {
    }

    /**
     * Flat serial form of one map entry, since the codec stores a list rather than a map.
     */
    private record Tracked(GlobalPos pos, UUID owner, BlockPos center) {
        static final Codec<Tracked> CODEC = RecordCodecBuilder.create(i -> i.group(
                GlobalPos.CODEC.fieldOf("pos").forGetter(Tracked::pos),
                UUIDUtil.CODEC.fieldOf("owner").forGetter(Tracked::owner),
                BlockPos.CODEC.fieldOf("center").forGetter(Tracked::center)
        ).apply(i, Tracked::new));
    }

    /**
     * A missing "anchors" field decodes to an empty list, giving an empty store.
     */
    public static final Codec<SanguineCrafterAnchorData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Tracked.CODEC.listOf().optionalFieldOf("anchors", List.of()).forGetter(SanguineCrafterAnchorData::tracked)
    ).apply(i, SanguineCrafterAnchorData::new));

    public static final SavedDataType<SanguineCrafterAnchorData> TYPE =
            new SavedDataType<>(NeoVitae.rl(ID), SanguineCrafterAnchorData::new, CODEC, DataFixTypes.LEVEL);

    /**
     * Insertion order is kept, so saves list anchors in the order they were first added;
     * re-putting a key keeps its place.
     */
    private final Map<GlobalPos, Anchor> anchors = new LinkedHashMap<>();

    public SanguineCrafterAnchorData() {
    }

    private SanguineCrafterAnchorData(List<Tracked> tracked) {
        // If a loaded list holds the same pos twice, the later entry wins.
        for (Tracked t : tracked) {
            anchors.put(t.pos(), new Anchor(t.owner(), t.center()));
        }
    }

    private List<Tracked> tracked() {
        List<Tracked> out = new ArrayList<>(anchors.size());
        for (Map.Entry<GlobalPos, Anchor> e : anchors.entrySet()) {
            out.add(new Tracked(e.getKey(), e.getValue().owner(), e.getValue().center()));
        }
        return out;
    }

    /**
     * Returns the live map, so changes made through it do not call setDirty.
     */
    public Map<GlobalPos, Anchor> anchors() {
        return anchors;
    }

    public int countFor(UUID owner) {
        int count = 0;
        // Scans every anchor in every dimension, so the count is per owner across the whole save.
        for (Anchor anchor : anchors.values()) {
            if (anchor.owner().equals(owner)) {
                count++;
            }
        }
        return count;
    }

    public void put(GlobalPos pos, Anchor anchor) {
        // Map.put returns the previous anchor or null, and null never equals a record, so a new
        // key always dirties the data, while re-putting an identical anchor leaves it clean.
        if (!anchor.equals(anchors.put(pos, anchor))) {
            setDirty();
        }
    }

    public boolean remove(GlobalPos pos) {
        if (anchors.remove(pos) != null) {
            setDirty();
            return true;
        }
        return false;
    }
}
