/*
 * Handles the set-spawn command. It rejects non-players, then checks lobby.setspawn, then passes
 * the player's current location to SpawnManager.setSpawn, which writes it into config.yml and
 * saves. The player then gets a configured confirmation.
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
 * Sets the lobby spawn at the sending player's location. Needs lobby.setspawn.
 */
public final class SetSpawnCommand implements CommandExecutor {
    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    public SetSpawnCommand(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The player check comes before the permission check, so the console always gets the
        // players-only text and never the no-permission one.
        if (!(sender instanceof Player player)) {
            MessageUtils.sendMessage(sender, "<red>Only players can use this command.</red>", plugin);
            return true;
        }
        if (!player.hasPermission("lobby.setspawn")) {
            MessageUtils.sendMessage(player, plugin.getConfig().getString("messages.no_permission",
                    "<red>You do not have permission to execute this command!</red>"), plugin);
            return true;
        }
        // The full location is stored, yaw and pitch included, so /spawn later faces players the
        // same way the setter stood.
        spawnManager.setSpawn(player.getLocation());
        MessageUtils.sendMessage(player, plugin.getConfig().getString("messages.spawn_set",
                "<green>Spawn set.</green>"), plugin);
        return true;
    }
}
