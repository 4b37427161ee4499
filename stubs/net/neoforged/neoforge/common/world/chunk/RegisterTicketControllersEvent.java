// Host stand-in: registers ticket controllers.
package net.neoforged.neoforge.common.world.chunk;

import net.neoforged.bus.api.Event;

/// Tickets are kept by their controller, so no registry is needed to validate them.
public class RegisterTicketControllersEvent extends Event {
    public void register(TicketController controller) {
    }
}
