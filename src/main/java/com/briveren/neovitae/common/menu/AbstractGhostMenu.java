/*
 * Holds GhostSlot, a menu slot that reads and writes a GhostItemHandler instead of a container;
 * the outer class only groups it and cannot be built.
 */
package com.briveren.neovitae.common.menu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class AbstractGhostMenu {
    private AbstractGhostMenu() {}

    /// Only the menu's click handling (storing a copy) or a sync sets it.
    public static class GhostSlot extends Slot {
        private final GhostItemHandler handler;

        public GhostSlot(GhostItemHandler handler, int index, int x, int y) {
            // No container backs the slot; getItem and set are overridden to use the handler's
            // stack at this slot's index instead.
            super(null, index, x, y);
            this.handler = handler;
        }

        @Override
        public ItemStack getItem() {
            return handler.getStackInSlot(getContainerSlot());
        }

        @Override
        public void set(ItemStack stack) {
            handler.setStackInSlot(getContainerSlot(), stack);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            return false;
        }
    }
}
