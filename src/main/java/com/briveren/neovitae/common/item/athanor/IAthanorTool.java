package com.briveren.neovitae.common.item.athanor;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

/** A tool the athanor wears down one use per craft; its uses are its durability. A spent tool stays. */
public interface IAthanorTool {
    enum Readiness {
        READY,
        SPENT
    }

    /// Spends a use; false for any other item and for a spent tool.
    static boolean tryConsumeUse(ItemStack stack) {
        if (!(stack.getItem() instanceof IAthanorTool) || readinessOf(stack) != Readiness.READY) {
            return false;
        }
        stack.set(DataComponents.DAMAGE, stack.getDamageValue() + 1);
        return true;
    }

    /// READY while a use is left, and for any other item.
    static Readiness readinessOf(ItemStack stack) {
        return !(stack.getItem() instanceof IAthanorTool) || stack.getDamageValue() < stack.getMaxDamage()
                ? Readiness.READY : Readiness.SPENT;
    }
}
