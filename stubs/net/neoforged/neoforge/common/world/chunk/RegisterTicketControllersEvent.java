// Host stand-in: the mod-bus event where ticket controllers are registered.
package net.neoforged.neoforge.common.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

public class RegisterTicketControllersEvent extends Event {
    private static final Map<Identifier, TicketController> CONTROLLERS = new HashMap<>();

    public void register(TicketController controller) { CONTROLLERS.put(controller.id(), controller); }

    /// Stand-in: the controller registered under an id.
    @Nullable
    public static TicketController get(Identifier id) { return CONTROLLERS.get(id); }
}
