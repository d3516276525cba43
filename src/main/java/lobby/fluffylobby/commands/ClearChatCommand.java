/*
 * Handles the clear-chat command. After a permission check, it sends each online player 100 empty
 * lines and then the configured cleared notice, formatted through MessageUtils.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Pushes the chat of every online player out of view with empty lines. Needs lobby.clearchat; the
 * console may use it.
 */
public final class ClearChatCommand implements CommandExecutor {
    private final FluffyLobby plugin;

    public ClearChatCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission is checked on the sender, not on a player, so the console passes the
        // check. A refusal still returns true, so Bukkit prints no usage line.
        if (!sender.hasPermission("lobby.clearchat")) {
            MessageUtils.sendMessage(sender, plugin.getConfig().getString("messages.no_permission",
                    "<red>You do not have permission to execute this command!</red>"), plugin);
            return true;
        }
        // The template is read once before the loop, but MessageUtils still fills in placeholders
        // separately for each player.
        String cleared = plugin.getConfig().getString("messages.chat_cleared", "<green>The chat has been cleared.</green>");
        for (Player online : Bukkit.getOnlinePlayers()) {
            // Only online players get the blank lines and the notice, so a console sender gets no
            // confirmation.
            for (int i = 0; i < 100; i++) {
                online.sendMessage("");
            }
            MessageUtils.sendMessage(online, cleared, plugin);
        }
        return true;
    }
}
