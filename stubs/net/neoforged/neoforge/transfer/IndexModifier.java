// Host stand-in: sets one index of a handler directly, outside transactions (menu slots).
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;

public interface IndexModifier<T extends Resource> {
    void set(int index, T resource, int amount);
}
