package lobby.fluffylobby.listeners;

import java.util.Arrays;
import java.util.List;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.TabCompleteEvent;

/**
 * Listener for enforcing command permissions.
 */
public class CommandPermissionListener implements Listener {

    private final FluffyLobby plugin;
    private static final List<String> WHITELISTED_COMMANDS = Arrays.asList(
            "spawn", "server"
    );

    public CommandPermissionListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // The check is off by default, so a missing key leaves every command unchecked.
        if (!plugin.getConfig().getBoolean("require_command_permissions", false)) {
            return;
        }

        Player player = event.getPlayer();
        // The label is the first space-separated word without its leading slash, lowercased. For
        // example, "/Spawn here" gives "spawn".
        String commandLabel = event.getMessage().split(" ")[0].substring(1).toLowerCase();

        // Check if the command exists in the plugin
        if (plugin.getCommand(commandLabel) == null) {
            // Commands this plugin does not register pass through untouched, so other plugins'
            // commands are never blocked here.
            return;
        }

        // Allow whitelisted commands without permission
        if (WHITELISTED_COMMANDS.contains(commandLabel)) {
            return;
        }

        // Check for fluffylobby.<command> permission
        String permission = "fluffylobby." + commandLabel;
        if (!player.hasPermission(permission)) {
            String noPermissionMessage = plugin.getConfig().getString("messages.no_permission",
                    "<red>You do not have permission to execute this command!</red>");
            MessageUtils.sendMessage(player, noPermissionMessage, plugin);
            // The message is sent first and the command is then cancelled, so it never runs. A
            // player with the permission gets no feedback from this listener.
            event.setCancelled(true);
        }
    }

    // TabCompleteEvent handler to filter out tab completions
    @EventHandler
    public void onTabComplete(TabCompleteEvent event) {
        if (!plugin.getConfig().getBoolean("require_command_permissions", false)) {
            return;
        }

        if (!(event.getSender() instanceof Player player)) {
            return; // Non-players see all completions (e.g., console)
        }

        if (event.getBuffer().contains(" ")) {
            return; // The arguments of a command are not command labels
        }
        List<String> completions = event.getCompletions();

        // Remove completions that the player doesn't have permission to execute
        completions.removeIf(completion -> {
            // Each completion is treated as a command label. A leading slash is stripped if
            // present, so "/spawn" and "spawn" map to the same permission.
            String commandLabel = completion.startsWith("/") ? completion.substring(1).toLowerCase() : completion.toLowerCase();
            String permission = "fluffylobby." + commandLabel;
            // Other plugins' labels and whitelisted labels are kept whatever permissions the player
            // has. Any other label of this plugin needs "fluffylobby.<label>".
            return plugin.getCommand(commandLabel) != null && !WHITELISTED_COMMANDS.contains(commandLabel)
                    && !player.hasPermission(permission);
        });
    }
}
