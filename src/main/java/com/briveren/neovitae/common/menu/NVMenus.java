/*
 * Registers the sanguine crafter's menu type on a deferred register keyed by the mod id.
 */
package com.briveren.neovitae.common.menu;

import com.briveren.neovitae.NeoVitae;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NVMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, NeoVitae.MODID);

    /**
     * IMenuTypeExtension.create hands the client the extra buffer sent when the menu opens, so the
     * constructor must accept it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SanguineCrafterMenu>> SANGUINE_CRAFTER =
            MENUS.register("sanguine_crafter", () -> IMenuTypeExtension.create(SanguineCrafterMenu::new));
}
