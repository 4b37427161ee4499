/*
 * Base for menus tied to one block entity, whose slots come first and the player's after them.
 * Shift-click runs through quickMoveStack, which lets a subclass move the stack with the helpers
 * here and then writes the result back to the slot.
 */
package com.briveren.neovitae.common.menu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractBlockEntityMenu<T extends BlockEntity> extends AbstractContainerMenu {
    public final T tile;
    /**
     * Slot indices below this belong to the block entity, so tile slots must be added before
     * player slots.
     */
    private final int tileSlotCount;

    protected AbstractBlockEntityMenu(MenuType<?> type, int containerId, T tile, int tileSlotCount) {
        super(type, containerId);
        this.tile = tile;
        this.tileSlotCount = tileSlotCount;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack slotStack = slot.getItem();
        ItemStack original = slotStack.copy();
        boolean go = handleQuickMoveStack(index, slotStack, original, slot);
        int count = slotStack.getCount();
        // Written back even when the handler stops: a partial move is done, and a slot may give a
        // copy.
        if (count != original.getCount()) slot.set(slotStack.isEmpty() ? ItemStack.EMPTY : slotStack);
        // Returning the original makes vanilla click handling call this again while the slot still
        // holds the same item; EMPTY ends that loop when nothing moved or the handler stopped.
        if (!go || count == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, slotStack);
        return original;
    }

    protected abstract boolean handleQuickMoveStack(int index, ItemStack slotStack, ItemStack originalCopy, Slot slot);

    /// True only when the whole stack moved; a partial move stays done.
    protected boolean moveToPlayer(ItemStack stack, boolean reverse) {
        // The end index is exclusive, so the range runs from the first player slot through the
        // last slot added.
        moveItemStackTo(stack, tileSlotCount, slots.size(), reverse);
        return stack.isEmpty();
    }

    protected boolean moveToTileSlots(ItemStack stack, int start, int end) {
        moveItemStackTo(stack, start, end, false);
        return stack.isEmpty();
    }

    protected boolean isPlayerSlot(int index) {
        return index >= tileSlotCount;
    }
}
