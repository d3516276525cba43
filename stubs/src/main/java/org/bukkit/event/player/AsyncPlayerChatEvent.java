// Stand-in for Paper's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    /**
     * No message, unlike Paper's.
     */
    public AsyncPlayerChatEvent(Player who) { super(who); }
}
