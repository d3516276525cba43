/*
 * Handles /fluffylobby. The first argument, compared case-insensitively, selects reload, items or
 * help, and anything else gets an error hint. Reload requires lobby.reload and rereads both the
 * main config and the GUI config. Items works only for players and reloads their lobby items.
 * Every reply is written in MiniMessage markup and converted to legacy section-sign text before
 * sending. Tab completion offers the three subcommands that match the typed prefix.
 */
package lobby.fluffylobby.commands;

import java.util.ArrayList;
import java.util.List;

import lobby.fluffylobby.FluffyLobby;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class LobbyCommand implements CommandExecutor, TabCompleter {

    private final FluffyLobby plugin;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public LobbyCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sendFancyMessage(sender, "<yellow>Use <green>/lobby help</green> for available commands!</yellow>");
            return true;
        }

        // Lowercased so "Reload" and "RELOAD" select the same case. Arguments after the first are
        // ignored.
        switch (args[0].toLowerCase()) {
            case "reload":
                handleReloadCommand(sender);
                break;
            case "items":
                handleItemsCommand(sender);
                break;
            case "help":
                handleHelpCommand(sender);
                break;
            default:
                sendFancyMessage(sender, "<red>Unknown subcommand. Use <green>/lobby help</green> for a list of commands.</red>");
                break;
        }
        return true;
    }

    private void handleReloadCommand(CommandSender sender) {
        // Only reload is gated here; items and help check no permission of their own.
        if (!sender.hasPermission("lobby.reload")) {
            sendFancyMessage(sender, "<red>You do not have permission to use this command.</red>");
            return;
        }

        // The main config is reread first, then the GUI loader runs its own reload.
        plugin.reloadConfigFile();
        plugin.getGuiConfigLoader().reload();
        sendFancyMessage(sender, "<green>Plugin configuration reloaded successfully!</green>");
    }

    private void handleItemsCommand(CommandSender sender) {
        if (!(sender instanceof Player player)) {
            sendFancyMessage(sender, "<red>Only players can use this command.</red>");
            return;
        }

        plugin.getLobbyItemManager().loadLobbyItems(player);
        sendFancyMessage(player, "<green>Lobby items loaded successfully!</green>");
    }

    private void handleHelpCommand(CommandSender sender) {
        sendFancyMessage(sender,
                "<gradient:#32CD32:#7FFF00>Lobby Command Help:</gradient>\n" +
                        "<yellow>/fluffylobby reload</yellow> - Reload the plugin configuration.\n" +
                        "<yellow>/fluffylobby items</yellow> - Load lobby items (players only).\n" +
                        "<yellow>/fluffylobby help</yellow> - Display this help menu.\n");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        // Only the first argument position is completed. Any other position returns an empty list
        // rather than null, so Bukkit does not fall back to suggesting player names.
        if (args.length == 1) {
            completions.add("reload");
            completions.add("items");
            completions.add("help");
            String currentInput = args[0].toLowerCase();
            // Keeps only the entries starting with the typed text. For example, "re" leaves just
            // "reload", while an empty argument keeps all three.
            completions.removeIf(completion -> !completion.toLowerCase().startsWith(currentInput));
        }
        return completions;
    }

    private void sendFancyMessage(CommandSender sender, String message) {
        // Parses the MiniMessage tags into a component, then serializes it to a plain String with
        // section-sign color codes so it fits sendMessage(String).
        var formattedMessage = LegacyComponentSerializer.legacySection().serialize(miniMessage.deserialize(message));
        if (sender instanceof Player player) {
            player.sendMessage(formattedMessage);
        } else {
            sender.sendMessage(formattedMessage);
        }
    }
}
