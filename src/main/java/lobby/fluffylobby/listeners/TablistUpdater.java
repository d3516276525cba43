/*
 * Fills each online player's tab list header and footer from config text, replacing two custom
 * tokens and then formatting through MessageUtils. The constructor schedules the repeating task,
 * but only if tablist.enabled is true at that moment. After that, each run checks the flag again,
 * so turning it off stops updates while the timer keeps firing.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

// ------------------------------------------------------------
//  TablistUpdater
//  Periodically updates the TAB list header and footer,
//  replacing custom placeholders and formatting via MessageUtils.
// ------------------------------------------------------------
public class TablistUpdater implements Listener {

    private final FluffyLobby plugin;


    public TablistUpdater(FluffyLobby plugin) {
        this.plugin = plugin;
        startRepeatingUpdate();
    }

    private void startRepeatingUpdate() {
        // If the flag is false here, no timer is ever created, and enabling it later has no effect
        // until a new instance is made.
        if (!plugin.getConfig().getBoolean("tablist.enabled", false)) {
            return; // Disabled in config, no updates
        }

        // Update tablist every 100 ticks (5 seconds)
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            updateAllTablists();
        }, 0L, 100L);
    }

    public void updateAllTablists() {
        if (!plugin.getConfig().getBoolean("tablist.enabled", false)) {
            return;
        }

        FileConfiguration config = plugin.getConfig();
        // Missing keys default to empty text, which gives a blank header or footer.
        String headerRaw = config.getString("tablist.header", "");
        String footerRaw = config.getString("tablist.footer", "");

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Replace custom placeholders (%player%, %online_playercount%)
            String header = replaceCustomPlaceholders(headerRaw, player);
            String footer = replaceCustomPlaceholders(footerRaw, player);

            // Apply message formatting
            String headerComponent = MessageUtils.formatMessage(header, player, plugin);
            String footerComponent = MessageUtils.formatMessage(footer, player, plugin);

            player.setPlayerListHeaderFooter(headerComponent, footerComponent);
        }
    }

    private String replaceCustomPlaceholders(String input, Player player) {
        // The count is taken at call time, so "Online: %online_playercount%" with 3 players shows
        // "Online: 3" for every player in that run.
        return input.replace("%player%", player.getName())
                .replace("%online_playercount%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
