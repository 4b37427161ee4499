// Host stand-in: a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    protected FlowingFluid(int amount) { super(amount); }

    public abstract Fluid getSource();

    public abstract Fluid getFlowing();
}
