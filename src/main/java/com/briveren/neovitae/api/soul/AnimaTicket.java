package com.briveren.neovitae.api.soul;

/** A request to take EV from a network. */
public record AnimaTicket(int amount) {
    public static AnimaTicket create(int amount) {
        return new AnimaTicket(amount);
    }
}
