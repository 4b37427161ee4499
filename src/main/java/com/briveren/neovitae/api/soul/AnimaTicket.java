/*
 * Wraps an int amount; create does the same as the constructor.
 */
package com.briveren.neovitae.api.soul;

public record AnimaTicket(int amount) {
    public static AnimaTicket create(int amount) {
        return new AnimaTicket(amount);
    }
}
