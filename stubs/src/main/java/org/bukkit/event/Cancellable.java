// Stand-in for Paper's Cancellable: an event that stops the action it tells of when cancelled.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
