// Stand-in for Paper's Event: the base of every event the stand-in server fires. The cancelled
// flag is kept here for the events that are Cancellable.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
