// Host stand-in: a fluid that may flow.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    protected FlowingFluid(int amount) { super(amount); }
}
