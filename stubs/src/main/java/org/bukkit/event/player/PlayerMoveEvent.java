// Stand-in for Paper's PlayerMoveEvent: fired after the player stands at the new location.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    public PlayerMoveEvent(Player player) { super(player); }
}
