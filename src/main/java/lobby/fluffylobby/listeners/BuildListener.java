/*
 * Cancels block breaking and placing for any player that BuildCommand.canBuild rejects, so build
 * mode, as BuildCommand tracks it, is the only gate.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.commands.BuildCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Only players in build mode (/build) may break or place blocks.
 */
public class BuildListener implements Listener {

    private final FluffyLobby plugin;

    public BuildListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // canBuild is asked on each event, so toggling build mode takes effect on the very next
        // block action.
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (!BuildCommand.canBuild(event.getPlayer())) {
            event.setCancelled(true);
        }
    }
}
