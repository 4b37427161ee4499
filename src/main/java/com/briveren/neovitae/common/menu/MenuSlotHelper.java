package com.briveren.neovitae.common.menu;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class MenuSlotHelper {
    private MenuSlotHelper() {}

    /**
     * Adds the three inventory rows (inventory indices 9-35) at {@code rowsY}, then the hotbar
     * (0-8) at {@code hotbarY}; x starts at 8 with 18 px steps.
     */
    public static void addPlayerInventory(Consumer<Slot> addSlot, Inventory inventory, int rowsY, int hotbarY) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                addSlot.accept(new Slot(inventory, 9 + r * 9 + c, 8 + c * 18, rowsY + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            addSlot.accept(new Slot(inventory, c, 8 + c * 18, hotbarY));
        }
    }
}
