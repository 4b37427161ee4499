package com.briveren.neovitae.common.menu;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class MenuSlotHelper {
    private MenuSlotHelper() {}

    /// Slots 9-35 in rows from rowsY, then the hotbar (0-8) at hotbarY; x from 8.
    public static void addPlayerInventory(Consumer<Slot> addSlot, Inventory inventory, int rowsY, int hotbarY) {
        for (int i = 9; i < 45; i++) {
            int index = i % 36;
            addSlot.accept(new Slot(inventory, index, 8 + index % 9 * 18, index < 9 ? hotbarY : rowsY + (index / 9 - 1) * 18));
        }
    }
}
