package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * Gives the lobby items back one tick after a player throws an ender pearl, so the lobby's pearl
 * returns to its slot.
 */
public class EnderPearlListener implements Listener {

    private final FluffyLobby plugin;

    public EnderPearlListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        if (event.getEntity() instanceof EnderPearl && event.getEntity().getShooter() instanceof Player player) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> plugin.getLobbyItemManager().loadLobbyItems(player), 1L);
        }
    }
}
