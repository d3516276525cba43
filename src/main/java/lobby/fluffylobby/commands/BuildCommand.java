/*
 * Toggles a per-player build mode stored in a static set of UUIDs, so every instance and the
 * static canBuild check share one state. Senders need lobby.build. Naming another player also
 * needs lobby.build.others, and the console must name a target. Entering build mode sets creative
 * and wipes the inventory. Leaving sets survival, wipes the inventory again and reloads the lobby
 * items.
 */
package lobby.fluffylobby.commands;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

    /**
     * Static so canBuild can be called without an instance. A UUID being in the set means that
     * player is in build mode.
     */
    private static final Set<UUID> builders = new HashSet<>();
    private final FluffyLobby plugin;

    public BuildCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public static boolean canBuild(Player player) {
        return builders.contains(player.getUniqueId());
    }

    /**
     * Returns the new state. For example, a player not in the set is added and the method returns
     * true; calling it again removes them and returns false.
     */
    public static boolean toggleBuild(Player player) {
        UUID playerId = player.getUniqueId();
        if (builders.contains(playerId)) {
            builders.remove(playerId);
            return false;
        } else {
            builders.add(playerId);
            return true;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("lobby.build")) {
            MessageUtils.sendMessage(sender, plugin.getConfig().getString("messages.no_permission",
                    "<red>You do not have permission to execute this command!</red>"), plugin);
            return true;
        }

        // Only args[0] is read as a target name, and any further arguments are ignored.
        if (args.length > 0) {
            if (!sender.hasPermission("lobby.build.others")) {
                MessageUtils.sendMessage(sender, plugin.getConfig().getString("messages.no_permission",
                        "<red>You do not have permission to execute this command!</red>"), plugin);
                return true;
            }

            // Bukkit.getPlayer searches only online players and returns null when none matches the
            // name.
            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if (targetPlayer == null) {
                MessageUtils.sendMessage(sender, "<red>Player not found!</red>", plugin);
                return true;
            }

            handleToggleBuild(sender, targetPlayer);
        } else if (sender instanceof Player player) {
            handleToggleBuild(sender, player);
        } else {
            // Only a non-player sender with no arguments reaches this branch, since it has no self
            // to toggle.
            MessageUtils.sendMessage(sender, "<red>Usage: /build <player></red>", plugin);
        }

        // Always returns true, so Bukkit never prints the plugin.yml usage text, even after an
        // error message.
        return true;
    }

    private void handleToggleBuild(CommandSender sender, Player player) {
        // The state is flipped before the messages are chosen, so canBuild holds the mode the
        // player has just entered.
        boolean canBuild = toggleBuild(player);
        String buildModeEnabled = plugin.getConfig().getString("messages.build_mode_enabled",
                "<green>Build mode enabled.</green>");
        String buildModeDisabled = plugin.getConfig().getString("messages.build_mode_disabled",
                "<red>Build mode disabled.</red>");

        if (canBuild) {
            player.setGameMode(GameMode.CREATIVE);
            player.getInventory().clear();
            MessageUtils.sendMessage(player, buildModeEnabled, plugin);

            // The sender is also told only when they toggled someone else, so a self-toggle sends
            // one message, not two.
            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeEnabled, plugin);
            }
        } else {
            player.setGameMode(GameMode.SURVIVAL);
            player.getInventory().clear();
            // Lobby items are loaded after the clear; doing it the other way round would wipe them
            // immediately.
            plugin.getLobbyItemManager().loadLobbyItems(player);
            MessageUtils.sendMessage(player, buildModeDisabled, plugin);

            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeDisabled, plugin);
            }
        }
    }
}
