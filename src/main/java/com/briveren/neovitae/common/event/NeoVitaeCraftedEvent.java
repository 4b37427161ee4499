/*
 * Carries a craft's input stacks and output to listeners, which may swap the output through
 * setOutput; the replaced stack is what getOutput returns from then on.
 */
package com.briveren.neovitae.common.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS; listeners may replace the output. */
public abstract class NeoVitaeCraftedEvent extends Event {
    /**
     * Kept as the array passed in, not a copy, so getInputs exposes that same array.
     */
    private final ItemStack[] inputs;
    private ItemStack output;

    protected NeoVitaeCraftedEvent(ItemStack output, ItemStack[] inputs) {
        this.output = output;
        this.inputs = inputs;
    }

    public ItemStack getOutput() {
        return output;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public ItemStack[] getInputs() {
        return inputs;
    }

    public static class Forge extends NeoVitaeCraftedEvent {
        public Forge(ItemStack output, ItemStack[] inputs) {
            super(output, inputs);
        }
    }
}
