// Host stand-in: a menu of slots and synced ints.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ClientLink;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private ClientLink link;
    private final Map<Integer, Integer> sentData = new HashMap<>();
    private final Map<Integer, ItemStack> sentSlots = new HashMap<>();

    private record DataSlot(ContainerData data, int index) {
    }

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSlots.add(new DataSlot(data, i));
        }
    }

    public void setData(int id, int value) { dataSlots.get(id).data().set(dataSlots.get(id).index(), value); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    public static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        BlockPos pos = access.pos();
        return access.level().getBlockState(pos).is(block) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }

    /// PICKUP: button 0 takes or places the whole stack, button 1 half or one; a stack that does
    /// not merge is swapped. QUICK_MOVE hands the slot to quickMoveStack.
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Calls quickMoveStack once. The game repeats it while it returns a stack that still
        // matches what is left in the slot.
        if (input == ContainerInput.QUICK_MOVE) {
            quickMoveStack(player, slotId);
            return;
        }
        // There is no click outside the window here. The game treats slot -999 as a drop, but here
        // that index fails in slots.get.
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty() && slot.mayPickup(player)) {
                carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int n = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
                if (n > 0) {
                    slot.set(carried.copyWithCount(inSlot.getCount() + n));
                    carried.shrink(n);
                }
            } else if (carried.getCount() <= slot.getMaxStackSize(carried) && slot.mayPickup(player)) {
                slot.set(carried);
                carried = inSlot;
            }
        }
    }

    /// Tops up matching stacks first, then fills empty slots; the stack shrinks by what moved.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                boolean fits = pass == 0 ? !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) : in.isEmpty();
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - in.getCount());
                if (fits && n > 0 && slot.mayPlace(stack)) {
                    slot.set(stack.copyWithCount(in.getCount() + n));
                    stack.shrink(n);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /// Stand-in: set by ServerPlayer.openMenu.
    public void setSynchronizer(ClientLink link) { this.link = link; }

    /// Sends only what changed since the last send.
    public void broadcastChanges() {
        // The carried stack is never synced; the game's menu also sends it to the client when it
        // changes.
        for (int i = 0; link != null && i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).data().get(dataSlots.get(i).index());
            if (!Objects.equals(sentData.put(i, value), value)) {
                link.menuData(containerId, i, value);
            }
        }
        for (int i = 0; link != null && i < slots.size(); i++) {
            ItemStack stack = slots.get(i).getItem(), sent = sentSlots.put(i, stack.copy());
            if (sent == null || !ItemStack.matches(sent, stack)) {
                link.menuSlot(containerId, i, stack.copy());
            }
        }
    }
}
