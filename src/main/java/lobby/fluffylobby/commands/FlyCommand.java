/*
 * Lets a player toggle flight. The new state is the opposite of getAllowFlight(), applied to both
 * allow-flight and flying, then reported with the config message or a built-in fallback.
 * Non-players get an error.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class FlyCommand implements CommandExecutor {
    private final FluffyLobby plugin;

    public FlyCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            boolean enabled = !player.getAllowFlight();
            // Allow-flight is set before setFlying, because the server refuses setFlying(true) for
            // a player who is not allowed to fly.
            player.setAllowFlight(enabled);
            player.setFlying(enabled);
            String path = enabled ? "messages.fly_enabled" : "messages.fly_disabled";
            MessageUtils.sendMessage(player, plugin.getConfig().getString(path,
                    enabled ? "<green>Fly enabled.</green>" : "<red>Fly disabled.</red>"), plugin);
        } else {
            MessageUtils.sendMessage(sender, "<red>Only players can use this command.</red>", plugin);
        }
        return true;
    }
}
