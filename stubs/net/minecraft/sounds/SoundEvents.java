// Host stand-in: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private static final SoundEvent BUTTON_CLICK = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("ui.button.click"));
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = () -> BUTTON_CLICK;
}
