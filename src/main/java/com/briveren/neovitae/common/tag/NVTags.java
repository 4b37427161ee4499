/*
 * Declares the mod's tag keys, one block tag and two item tags, each made for its registry from an
 * id built by NeoVitae.rl; which entries a tag holds comes from tag data, not from here.
 */
package com.briveren.neovitae.common.tag;

import com.briveren.neovitae.NeoVitae;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class NVTags {
    public static final class Blocks {
        public static final TagKey<Block> SANGUINE_CASINGS = TagKey.create(Registries.BLOCK, NeoVitae.rl("sanguine_casings"));
    }

    public static final class Items {
        public static final TagKey<Item> CUTTING_FLUIDS = TagKey.create(Registries.ITEM, NeoVitae.rl("cutting_fluids"));
        public static final TagKey<Item> SPIRITUS_GEM = TagKey.create(Registries.ITEM, NeoVitae.rl("spiritus_gem"));
    }
}
