/*
 * Handles the spawn command. A player is teleported to SpawnManager.getSpawn and told so; any
 * other sender gets a players-only message.
 */
package lobby.fluffylobby.commands;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Teleports the sending player to the lobby spawn. It needs no permission.
 */
public final class SpawnCommand implements CommandExecutor {
    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            // getSpawn rereads config.yml on each call and falls back to the first world's spawn,
            // so this works even before any spawn has been set.
            player.teleport(spawnManager.getSpawn());
            // The messages.spawn_teleport text is looked up on each use, so a reloaded config
            // applies at once.
            MessageUtils.sendMessage(player, plugin.getConfig().getString("messages.spawn_teleport",
                    "<green>Teleported to spawn.</green>"), plugin);
        } else {
            MessageUtils.sendMessage(sender, "<red>Only players can use this command.</red>", plugin);
        }
        return true;
    }
}
