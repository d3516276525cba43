// Stand-in for Paper's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event implements Cancellable {
    private final Player player;

    /**
     * No block here, unlike Paper's getBlock.
     */
    public BlockBreakEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
