// Host stand-in: an immutable kind of thing a handler stores.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
    boolean isEmpty();
}
