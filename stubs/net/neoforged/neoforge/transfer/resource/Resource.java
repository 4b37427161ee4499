// Host stand-in: what a handler stores.
package net.neoforged.neoforge.transfer.resource;

public interface Resource { boolean isEmpty(); }
