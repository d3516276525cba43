package lobby.fluffylobby.placeholders;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.commands.BuildCommand;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion: %fluffylobby_vanished% and %fluffylobby_build% give true or false
 * for the player.
 */
public class FluffyLobbyExpansion extends PlaceholderExpansion {

    private final FluffyLobby plugin;

    public FluffyLobbyExpansion(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "fluffylobby";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /**
     * Kept registered when PlaceholderAPI reloads, since nothing would register it again.
     */
    @Override
    public boolean persist() {
        return true;
    }

    /**
     * Null, for an unknown placeholder or without a player, leaves the placeholder as typed.
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        if (player == null) {
            return null;
        }
        switch (params.toLowerCase()) {
            case "vanished":
                return String.valueOf(plugin.getVanishedPlayers().contains(player.getUniqueId()));
            case "build":
                return String.valueOf(BuildCommand.canBuild(player));
            default:
                return null;
        }
    }
}
