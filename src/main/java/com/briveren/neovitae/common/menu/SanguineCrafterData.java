/*
 * Feeds the crafter menu's seven synced integers: on the server each read computes a live value
 * from the menu's block entity, while on the client reads return values stored by set. Registered
 * through addDataSlots, the server side is polled for changes and the client side receives them
 * via set.
 */
package com.briveren.neovitae.common.menu;

import net.minecraft.world.inventory.ContainerData;

class SanguineCrafterData implements ContainerData {
    /**
     * Client copy indexed by the DATA_ constants, all zero until the first sync arrives.
     */
    private final int[] client = new int[SanguineCrafterMenu.DATA_COUNT];
    private final SanguineCrafterMenu menu;

    SanguineCrafterData(SanguineCrafterMenu menu) {
        this.menu = menu;
    }

    @Override
    public int get(int index) {
        // Client side (or no level): return last synced values
        if (menu.tile.getLevel() == null || menu.tile.getLevel().isClientSide()) {
            return client[index];
        }
        // Server side: return live values
        return switch (index) {
            case SanguineCrafterMenu.DATA_STATUS -> menu.tile.getStatus().ordinal();
            case SanguineCrafterMenu.DATA_PROGRESS -> {
                int maxTime = menu.tile.getCraftTime();
                // Per-mille example: progress 150 of craft time 600 gives 150 * 1000 / 600 = 250,
                // and a craft time of zero or less yields 0 rather than dividing by zero.
                yield maxTime <= 0 ? 0 : menu.tile.getProgress() * 1000 / maxTime;
            }
            case SanguineCrafterMenu.DATA_CHUNK_LOADING -> menu.tile.getChunkLoading().ordinal();
            case SanguineCrafterMenu.DATA_PARALLEL -> menu.tile.getParallel();
            case SanguineCrafterMenu.DATA_SPEED ->
                    (int) Math.round(menu.tile.getEffectiveSpeedMultiplier() * 100);
            case SanguineCrafterMenu.DATA_RUINA_CHARGE -> menu.tile.getRuinaCharge();
            case SanguineCrafterMenu.DATA_INVICTUS_CHARGE -> menu.tile.getInvictusCharge();
            default -> 0;
        };
    }

    @Override
    public void set(int index, int value) {
        // Writes are stored regardless of side, but server reads ignore this array.
        client[index] = value;
    }

    @Override
    public int getCount() {
        return SanguineCrafterMenu.DATA_COUNT;
    }

}
