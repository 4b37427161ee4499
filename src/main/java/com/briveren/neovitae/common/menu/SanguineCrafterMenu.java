package com.briveren.neovitae.common.menu;

import com.briveren.neovitae.common.block.NVBlocks;
import com.briveren.neovitae.common.blockentity.SanguineCrafterBlockEntity;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.item.BloodOrbItem;
import com.briveren.neovitae.common.item.NVItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

/**
 * Menu for the Sanguine Crafter block entity.
 * <p>
 * <b>Slot layout</b>
 * <ul>
 *   <li>Slots 0-17: Input slots (18 slots, 2 rows × 9)</li>
 *   <li>Slots 18-26: Output slots (9 slots, 3×3 grid)</li>
 *   <li>Slot 27: Blood orb</li>
 *   <li>Slot 28: Spiritus container</li>
 *   <li>Slot 29: Ruina Crystal</li>
 *   <li>Slot 30: Invictus Crystal</li>
 *   <li>Slots 31-39: Ghost template slots (9 slots, 3×3 grid)</li>
 *   <li>Slots 40+: Player inventory</li>
 * </ul>
 * <p>
 * <b>Sync data (7 ints)</b>
 * <ul>
 *   <li>0: status ordinal</li>
 *   <li>1: progress per-mille (0-1000)</li>
 *   <li>2: chunk loading type ordinal</li>
 *   <li>3: parallel count</li>
 *   <li>4: effective speed multiplier (percent)</li>
 *   <li>5: Ruina stored charge</li>
 *   <li>6: Invictus stored charge</li>
 * </ul>
 */
public class SanguineCrafterMenu extends AbstractBlockEntityMenu<SanguineCrafterBlockEntity> {
    /** Slot index where ghost template slots begin (after the machine slots). */
    public static final int TEMPLATE_START = SanguineCrafterBlockEntity.SLOT_COUNT;
    /** Slot index where player inventory begins (after the 9 template slots). */
    public static final int PLAYER_START = TEMPLATE_START + SanguineCrafterBlockEntity.TEMPLATE_SIZE;

    /** Data slot index: status ordinal. */
    public static final int DATA_STATUS = 0;
    /** Data slot index: progress per-mille (0-1000). */
    public static final int DATA_PROGRESS = 1;
    /** Data slot index: chunk loading type ordinal. */
    public static final int DATA_CHUNK_LOADING = 2;
    /** Data slot index: parallel count. */
    public static final int DATA_PARALLEL = 3;
    /** Data slot index: effective speed multiplier percent. */
    public static final int DATA_SPEED = 4;
    /** Data slot index: Ruina stored charge. */
    public static final int DATA_RUINA_CHARGE = 5;
    /** Data slot index: Invictus stored charge. */
    public static final int DATA_INVICTUS_CHARGE = 6;
    /** Number of synced data values. */
    public static final int DATA_COUNT = 7;

    /**
     * On the server this reads live values from the block entity; on the client it returns the
     * last values synced from the server.
     */
    private final ContainerData data;

    /**
     * Creates the client-side menu from a buffer.
     * The block entity is looked up in the player's level at the position read from the buffer.
     */
    public SanguineCrafterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // The block entity at the position read from the buffer must be a
        // SanguineCrafterBlockEntity, or this cast throws.
        this(containerId, playerInventory,
                (SanguineCrafterBlockEntity) playerInventory.player.level().getBlockEntity(buf.readBlockPos()));
    }

    /** Creates the server-side menu with a valid block entity. */
    public SanguineCrafterMenu(int containerId, Inventory playerInventory, SanguineCrafterBlockEntity tile) {
        // Slot ids come from the order of addSlot calls below. There must be exactly PLAYER_START
        // machine and template slots before the player inventory, so adding or removing one means
        // moving TEMPLATE_START.
        super(NVMenus.SANGUINE_CRAFTER.get(), containerId, tile, PLAYER_START);

        // Registered with addDataSlots only after every slot is added.
        data = new SanguineCrafterData(this);

        // Input slots (0-17): 2 rows × 9 columns
        for (int r = 0; r < 2; ++r) {
            for (int c = 0; c < 9; ++c) {
                // Menu slot id equals inventory index here. For example, r=1, c=0 gives index 9,
                // drawn at x=8, y=130.
                addSlot(new ResourceHandlerSlot(tile.inv, tile.inv::set,
                        SanguineCrafterBlockEntity.INPUT_START + r * 9 + c, 8 + 18 * c, 112 + 18 * r));
            }
        }
        // Output slots (18-26): 3×3 grid — non-placeable
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 3; ++c) {
                // Indices 18 to 26. For example, r=2, c=2 gives 18 + 6 + 2 = 26.
                addSlot(new OutputSlot(tile.inv, tile.inv::set,
                        SanguineCrafterBlockEntity.OUTPUT_START + r * 3 + c, 94 + 18 * c, 18 + 18 * r));
            }
        }
        // Added in this order so menu ids 27-30 match inventory indices 27-30, which targetSlotFor
        // returns.
        addSlot(new BloodOrbSlot(tile.inv, tile.inv::set, SanguineCrafterBlockEntity.ORB_SLOT, 158, 18));
        addSlot(new SpiritusSlot(tile.inv, tile.inv::set, SanguineCrafterBlockEntity.GEM_SLOT, 176, 18));
        addSlot(new RuinaCrystalSlot(tile.inv, tile.inv::set, SanguineCrafterBlockEntity.RUINA_SLOT, 158, 36));
        addSlot(new InvictusCrystalSlot(tile.inv, tile.inv::set, SanguineCrafterBlockEntity.INVICTUS_SLOT, 176, 36));

        // Template (ghost) slots — 3×3
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 3; ++c) {
                // These index tile.template 0-8, not tile.inv, yet take menu ids 31-39.
                addSlot(new AbstractGhostMenu.GhostSlot(
                        tile.template,
                        r * 3 + c,
                        8 + 18 * c,
                        18 + 18 * r
                ));
            }
        }

        // Added last so the player inventory starts at PLAYER_START (40).
        MenuSlotHelper.addPlayerInventory(this::addSlot, playerInventory, 162, 220);

        addDataSlots(data);
    }

    /** Returns a synced data value by index. */
    public int getData(int index) {
        // Index must be 0 to DATA_COUNT - 1. On the client, anything outside that throws.
        return data.get(index);
    }

    /** Returns true if the given slot index is a template (ghost) slot. */
    public static boolean isTemplateSlot(int index) {
        // True for ids 31 through 39 inclusive.
        return index >= TEMPLATE_START && index < PLAYER_START;
    }

    /**
     * Template clicks return before super, so the carried stack is never taken. Only a one-item
     * copy is stored.
     */
    @Override
    public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
        // Template (ghost) slot handling
        if (isTemplateSlot(slotId)) {
            Slot slot = getSlot(slotId);
            ItemStack carried = getCarried();

            // Button 0 with an item places a copy. Button 0 with an empty cursor, or button 1,
            // clears the slot. Any other button and every click type are ignored.
            if (button == 0 && !carried.isEmpty()) {
                // Left click with item on cursor — place ghost item
                ItemStack ghost = carried.copyWithCount(1);
                slot.set(ghost);
                // Placing a template moves AUTO to CRAFTING. Clearing one leaves the mode
                // unchanged.
                if (tile.getMode() == SanguineCrafterBlockEntity.Mode.AUTO) {
                    tile.setMode(SanguineCrafterBlockEntity.Mode.CRAFTING);
                }
            } else if (button == 0 || button == 1) {
                // Left click with empty cursor, or right click — clear slot
                slot.set(ItemStack.EMPTY);
            }
            return;
        }
        // Group toggle: click with empty cursor on an empty machine slot
        if (slotId >= 0 && slotId < TEMPLATE_START) {
            Slot slot = getSlot(slotId);
            if (!slot.hasItem() && getCarried().isEmpty()) {
                int group = SanguineCrafterBlockEntity.groupOf(slotId);
                tile.activeGroup = (tile.activeGroup == group) ? -1 : group;
            }
        }
        super.clicked(slotId, button, clickType, player);
    }

    /**
     * Returning false stops the quick move without moving anything more.
     */
    @Override
    protected boolean handleQuickMoveStack(int index, ItemStack slotStack, ItemStack originalCopy, Slot slot) {
        // Block template slots from being quick-moved
        if (isTemplateSlot(index)) {
            return false;
        }

        if (index >= SanguineCrafterBlockEntity.OUTPUT_START
                && index < SanguineCrafterBlockEntity.OUTPUT_START + SanguineCrafterBlockEntity.OUTPUT_COUNT) {
            // Output → player inventory
            if (!moveToPlayer(slotStack, true)) {
                return false;
            }
            // Runs only after the whole output stack reached the player.
            slot.onQuickCraft(slotStack, originalCopy);
        } else if (isPlayerSlot(index)) {
            // Smart single-slot routing for blood orbs, spiritus, crystals
            int target = targetSlotFor(slotStack);
            // The dedicated slot is tried first. If it is full or refuses the item, the stack
            // falls back to inputs 0-17.
            if (target >= 0 && moveToTileSlots(slotStack, target, target + 1)) {
                return true;
            }
            // Fallback to normal input slot range
            if (!moveToTileSlots(slotStack, SanguineCrafterBlockEntity.INPUT_START,
                    SanguineCrafterBlockEntity.INPUT_START + SanguineCrafterBlockEntity.INPUT_COUNT)) {
                return false;
            }
        } else if (!moveToPlayer(slotStack, false)) {
            // Other machine slot → player inventory
            return false;
        }
        return true;
    }

    /** Returns a dedicated SC slot index for an item, or -1 for normal input. */
    private static int targetSlotFor(ItemStack stack) {
        if (stack.getItem() instanceof BloodOrbItem) return SanguineCrafterBlockEntity.ORB_SLOT;
        if (stack.has(NVDataComponents.SPIRITUS_AMOUNT)) return SanguineCrafterBlockEntity.GEM_SLOT;
        if (stack.is(NVItems.SPIRITUS_RUINA_CRYSTAL_ITEM.get())) return SanguineCrafterBlockEntity.RUINA_SLOT;
        if (stack.is(NVItems.SPIRITUS_INVICTUS_CRYSTAL_ITEM.get())) return SanguineCrafterBlockEntity.INVICTUS_SLOT;
        return -1;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the position is no longer the Sanguine Crafter or the
        // player leaves reach.
        return AbstractContainerMenu.stillValid(
                ContainerLevelAccess.create(tile.getLevel(), tile.getBlockPos()),
                player,
                NVBlocks.SANGUINE_CRAFTER.block().get()
        );
    }

}
