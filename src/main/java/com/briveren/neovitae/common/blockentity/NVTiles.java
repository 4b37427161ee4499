/*
 * Registers block entity types for three machines on one deferred register keyed by the mod id,
 * each pairing a block entity constructor with the one block that may host it. The holders stay
 * empty until the register fires, and each factory looks up its block only then, not when this
 * class loads.
 */
package com.briveren.neovitae.common.blockentity;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.block.NVBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVTiles {
    /**
     * Must stay declared first: the static initializers below call register on it, and static
     * fields are set in declaration order.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, NeoVitae.MODID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SanguineCrafterBlockEntity>> SANGUINE_CRAFTER_TYPE =
            BLOCK_ENTITY_TYPES.register("sanguine_crafter",
                    () -> new BlockEntityType<>(SanguineCrafterBlockEntity::new, NVBlocks.SANGUINE_CRAFTER.block().get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RitualAnchorBlockEntity>> RITUAL_ANCHOR_TYPE =
            BLOCK_ENTITY_TYPES.register("ritual_anchor",
                    () -> new BlockEntityType<>(RitualAnchorBlockEntity::new, NVBlocks.RITUAL_ANCHOR.block().get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MasterRitualStoneBlockEntity>> MASTER_RITUAL_STONE_TYPE =
            BLOCK_ENTITY_TYPES.register("master_ritual_stone",
                    () -> new BlockEntityType<>(MasterRitualStoneBlockEntity::new, NVBlocks.MASTER_RITUAL_STONE.block().get()));
}
