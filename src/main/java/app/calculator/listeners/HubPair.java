package app.calculator.listeners;

import app.model.HubSide;

/**
 * Holds two HubSide values in a fixed first and second order.
 */
public final class HubPair {
    public final HubSide first;
    public final HubSide second;

    public HubPair(HubSide first, HubSide second) {
        this.first = first;
        this.second = second;
    }
}
