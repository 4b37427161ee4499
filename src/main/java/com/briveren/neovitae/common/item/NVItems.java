/*
 * Registers the mod's items on one deferred register keyed by the mod id; each factory builds its
 * item and properties only when the register fires.
 */
package com.briveren.neovitae.common.item;

import com.briveren.neovitae.NeoVitae;
import com.briveren.neovitae.common.datacomponent.NVDataComponents;
import com.briveren.neovitae.common.item.athanor.CuttingFluidItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, NeoVitae.MODID);

    /**
     * Plain items with default properties and no behaviour of their own.
     */
    public static final DeferredHolder<Item, Item> SPIRITUS_RUINA_CRYSTAL_ITEM =
            ITEMS.register("spiritus_ruina_crystal", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> SPIRITUS_INVICTUS_CRYSTAL_ITEM =
            ITEMS.register("spiritus_invictus_crystal", () -> new Item(new Item.Properties()));
    /// Starts empty; the component is present so a fresh one fits the crafter's gem slot.
    public static final DeferredHolder<Item, SpiritusGemItem> RAW_SPIRITUS = ITEMS.register("raw_spiritus",
            () -> new SpiritusGemItem(new Item.Properties().stacksTo(1).component(NVDataComponents.SPIRITUS_AMOUNT, 0.0), 100.0));
    /**
     * Orbs stack to one; the number passed is the tier that getOrbTier later returns, 1 here and 2
     * for the vivid orb.
     */
    public static final DeferredHolder<Item, BloodOrbItem> FAINT_BLOOD_ORB =
            ITEMS.register("faint_blood_orb", () -> new BloodOrbItem(new Item.Properties().stacksTo(1), 1));
    public static final DeferredHolder<Item, BloodOrbItem> VIVID_BLOOD_ORB =
            ITEMS.register("vivid_blood_orb", () -> new BloodOrbItem(new Item.Properties().stacksTo(1), 2));
    /**
     * Durability 64 gives 64 uses as an athanor tool: at damage 63 one use remains, and that use
     * raises damage to 64, the maximum, leaving the tool spent.
     */
    public static final DeferredHolder<Item, CuttingFluidItem> CUTTING_FLUID =
            ITEMS.register("cutting_fluid", () -> new CuttingFluidItem(new Item.Properties().durability(64)));
}
