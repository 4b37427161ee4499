/*
 * Declares each block of the mod and pairs it with a BlockItem of the same name. register queues
 * the block with default properties and its item into two separate registers, then returns both
 * holders together. Other code reaches a block through entry.block().get() and its item through
 * entry.item().get().
 */
package com.briveren.neovitae.common.block;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.item.NVItems;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, NeoVitae.MODID);

    /**
     * Bundles a block holder with its item holder, so callers never look the item up by name.
     */
    public record BlockEntry<B extends Block>(DeferredHolder<Block, B> block, DeferredHolder<Item, BlockItem> item) {}

    public static final BlockEntry<SanguineCrafterBlock> SANGUINE_CRAFTER = register("sanguine_crafter", SanguineCrafterBlock::new);
    public static final BlockEntry<SanguineCasingBlock> SANGUINE_CASING = register("sanguine_casing", SanguineCasingBlock::new);
    public static final BlockEntry<SanguineCasingBlock> HELLFORGED_SANGUINE_CASING =
            register("hellforged_sanguine_casing", SanguineCasingBlock::new);
    public static final BlockEntry<SanguineCasingBlock> SWIFT_SANGUINE_CASING =
            register("swift_sanguine_casing", SanguineCasingBlock::new);
    public static final BlockEntry<RitualAnchorBlock> RITUAL_ANCHOR = register("ritual_anchor", RitualAnchorBlock::new);
    public static final BlockEntry<MasterRitualStoneBlock> MASTER_RITUAL_STONE =
            register("master_ritual_stone", MasterRitualStoneBlock::new);
    public static final BlockEntry<AthanorBlock> ATHANOR = register("athanor", AthanorBlock::new);

    private static <B extends Block> BlockEntry<B> register(String name, Function<BlockBehaviour.Properties, B> factory) {
        // The factory runs only when the block registry event fires, not when this class loads.
        DeferredHolder<Block, B> block = BLOCKS.register(name, () -> factory.apply(BlockBehaviour.Properties.of()));
        // The item supplier calls block.get(), which works because the block registry fills before
        // the item registry. Entries go into NVItems.ITEMS during this class's static
        // initialisation, so it must load before that register is attached.
        return new BlockEntry<>(block, NVItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties())));
    }
}
