/*
 * Toggles vanish for the sending player using the plugin's shared set of vanished UUIDs.
 * Unvanishing restarts the particle halo, shows the player to every viewer who is not vanished,
 * and broadcasts a join message. Vanishing stops the halo, adds the player to the set, hides them
 * from everyone else, and broadcasts a quit message. Broadcasts skip the player and any vanished
 * viewers.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class VanishCommand implements CommandExecutor {
    private final FluffyLobby plugin;

    public VanishCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            // remove both tests and clears membership in one call: true means the player was
            // vanished, so this branch unvanishes them.
            if (plugin.getVanishedPlayers().remove(player.getUniqueId())) {
                plugin.getParticleHaloManager().startHalo(player);
                for (Player online : Bukkit.getOnlinePlayers()) {
                    // Vanished viewers are skipped, so they keep the player hidden.
                    if (!plugin.getVanishedPlayers().contains(online.getUniqueId())) {
                        online.showPlayer(plugin, player);
                    }
                }
                broadcastPresenceMessage("messages.join_message", "<yellow>%player% joined the server.</yellow>", player);
                MessageUtils.sendMessage(player, plugin.getConfig().getString("messages.vanish_disabled",
                        "<red>Vanish disabled.</red>"), plugin);
            } else {
                plugin.getParticleHaloManager().stopHalo(player);
                // Added before the broadcast, so the player is already counted as vanished when
                // the quit message goes out.
                plugin.getVanishedPlayers().add(player.getUniqueId());
                for (Player online : Bukkit.getOnlinePlayers()) {
                    // Every other online player is hidden from the vanished one, including other
                    // vanished players.
                    if (!online.equals(player)) {
                        online.hidePlayer(plugin, player);
                    }
                }
                broadcastPresenceMessage("messages.quit_message", "<yellow>%player% left the server.</yellow>", player);
                MessageUtils.sendMessage(player, plugin.getConfig().getString("messages.vanish_enabled",
                        "<green>Vanish enabled.</green>"), plugin);
            }
        } else {
            MessageUtils.sendMessage(sender, "<red>Only players can use this command.</red>", plugin);
        }
        return true;
    }

    private void broadcastPresenceMessage(String path, String fallback, Player player) {
        // The config text, or the fallback when the path is missing, has %player% replaced with
        // the name before formatting.
        String message = plugin.getConfig().getString(path, fallback).replace("%player%", player.getName());
        // Formatted once and then reused for every recipient in the loop below.
        String component = MessageUtils.formatMessage(message, player, plugin);
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (!online.equals(player) && !plugin.getVanishedPlayers().contains(online.getUniqueId())) {
                online.sendMessage(component);
            }
        }
    }
}
