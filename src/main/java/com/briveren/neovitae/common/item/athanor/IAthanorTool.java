package com.briveren.neovitae.common.item.athanor;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

/** Its uses are its durability; a spent tool stays. */
public interface IAthanorTool {
    enum Readiness { READY, SPENT }

    /// Spends a use; false for any other item and for a spent tool.
    static boolean tryConsumeUse(ItemStack stack) {
        boolean usable = stack.getItem() instanceof IAthanorTool && readinessOf(stack) == Readiness.READY;
        if (usable) stack.set(DataComponents.DAMAGE, stack.getDamageValue() + 1);
        return usable;
    }

    /// READY while a use is left, and for any other item.
    static Readiness readinessOf(ItemStack stack) {
        return !(stack.getItem() instanceof IAthanorTool) || stack.getDamageValue() < stack.getMaxDamage()
                ? Readiness.READY : Readiness.SPENT;
    }
}
