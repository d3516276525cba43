/*
 * Handles the lobby side of joining, quitting and respawning, using the plugin's set of vanished
 * player UUIDs, its config, the halo manager and the spawn from SpawnManager. On join, it first
 * syncs vanish visibility in both directions and then optionally applies configured health and a
 * lasting effect. It then starts the halo, teleports the player to spawn, swaps the inventory for
 * lobby items and sets a formatted join message. A firework is scheduled 30 ticks after the join.
 * On quit, the halo is stopped before the quit message is built the same way as the join message,
 * and every respawn is redirected to that same spawn.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.effects.ParticleHaloManager;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.utils.MessageUtils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for handling player join and quit events.
 */
public class JoinQuitListener implements Listener {

    private final FluffyLobby plugin;
    private final ParticleHaloManager particleHaloManager;
    private final SpawnManager spawnManager;

    public JoinQuitListener(FluffyLobby plugin, ParticleHaloManager particleHaloManager, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.particleHaloManager = particleHaloManager;
        this.spawnManager = spawnManager;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Apply vanish states to the new player
        for (Player online : Bukkit.getOnlinePlayers()) {
            // The equals check stops a vanished joiner from hiding themself, since the online list
            // already contains the joining player during this event.
            if (plugin.getVanishedPlayers().contains(online.getUniqueId()) && !online.equals(player)) {
                player.hidePlayer(plugin, online);
            }
        }

        // If the joining player is vanished, hide them from all online players
        if (plugin.getVanishedPlayers().contains(player.getUniqueId())) {
            for (Player online : Bukkit.getOnlinePlayers()) {
                if (!online.equals(player)) {
                    online.hidePlayer(plugin, player);
                }
            }
            event.setJoinMessage(null); // Suppress join message
        }

        // Apply health settings
        FileConfiguration config = plugin.getConfig();
        // The whole health block is skipped unless health.enabled is true; with it on, a missing
        // hearts or max_hearts key falls back to 10 or 20.
        if (config.getBoolean("health.enabled", false)) {
            double hearts = config.getDouble("health.hearts", 10.0);
            double maxHearts = config.getDouble("health.max_hearts", 20.0);
            String effect = config.getString("health.effect", "none").toLowerCase();

            // Set max health, clamped to 1..2048
            player.setMaxHealth(Math.max(1, Math.min(maxHearts, 2048))); // Apply max_hearts
            // Current health is clamped to 1 and the new maximum, so hearts 30 with max_hearts 20
            // gives 20, and hearts 0 gives 1; a max_hearts of 5000 becomes 2048 on the line above.
            player.setHealth(Math.max(1, Math.min(hearts, player.getMaxHealth()))); // Set current health

            // Apply health effect
            switch (effect) {
                case "wither":
                    // The duration of Integer.MAX_VALUE ticks makes the effect last indefinitely,
                    // amplifier 0 is level I, and the two false flags make it non-ambient with
                    // particles hidden.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, Integer.MAX_VALUE, 0, false, false));
                    break;
                case "poison":
                    player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 0, false, false));
                    break;
                // "none" strips both effects the player may carry; any other unknown value hits
                // default and leaves existing effects untouched.
                case "none":
                    player.removePotionEffect(PotionEffectType.WITHER);
                    player.removePotionEffect(PotionEffectType.POISON);
                    break;
                default:
                    break;
            }
        }

        // Start particle halo if enabled
        if (plugin.getConfig().getBoolean("lobbyhalo", true)) {
            // The halo is on unless lobbyhalo is set to false.
            particleHaloManager.startHalo(player);
        }

        // Teleport to spawn
        player.teleport(spawnManager.getSpawn());

        // Clear inventory and load lobby items
        player.getInventory().clear();
        // Runs after the clear so the lobby items are loaded into an empty inventory.
        plugin.getLobbyItemManager().loadLobbyItems(player);

        // Format and send join message
        String joinMessage = plugin.getConfig().getString("messages.join_message",
                "<yellow>Welcome, <gradient:#32CD32:#7FFF00>%player%</gradient>!</yellow>");
        // Replacing %player% first means PlaceholderAPI never sees that token.
        joinMessage = joinMessage.replace("%player%", player.getName());
        if (plugin.isPlaceholderAPIEnabled()) {
            joinMessage = PlaceholderAPI.setPlaceholders(player, joinMessage.replace("%player%", player.getName()));
        }
        String formattedJoinMessage = MessageUtils.formatMessage(joinMessage, player, plugin);
        // A vanished player gets a null join message, so nothing is broadcast for them even though
        // the text was formatted.
        event.setJoinMessage(plugin.getVanishedPlayers().contains(player.getUniqueId()) ? null : formattedJoinMessage);

        // Launch welcome firework if enabled
        if (plugin.getConfig().getBoolean("joinfirework", true)) {
            // The location is read inside the task, so the firework appears wherever the player
            // stands 30 ticks after joining.
            Bukkit.getScheduler().runTaskLater(plugin, () -> launchJoinFirework(player.getLocation()), 30L);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The halo is stopped first so that it ends even though the player is leaving.
        particleHaloManager.stopHalo(player);

        // Format and send quit message
        String quitMessage = plugin.getConfig().getString("messages.quit_message",
                "<red><gradient:#FF4444:#FF8844>%player%</gradient> <gray>has left the server.</gray>");
        quitMessage = quitMessage.replace("%player%", player.getName());
        if (plugin.isPlaceholderAPIEnabled()) {
            quitMessage = PlaceholderAPI.setPlaceholders(player, quitMessage.replace("%player%", player.getName()));
        }
        String formattedQuitMessage = MessageUtils.formatMessage(quitMessage, player, plugin);
        // As on join, a vanished player leaves silently.
        event.setQuitMessage(plugin.getVanishedPlayers().contains(player.getUniqueId()) ? null : formattedQuitMessage);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Overrides any bed or anchor respawn point on every respawn.
        event.setRespawnLocation(spawnManager.getSpawn());
    }

    private void launchJoinFirework(Location location) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkEffect effect = FireworkEffect.builder()
                .withColor(Color.AQUA, Color.FUCHSIA)
                .withFade(Color.BLUE, Color.PURPLE)
                .with(FireworkEffect.Type.BALL_LARGE)
                .trail(true)
                .flicker(true)
                .build();

        FireworkMeta fireworkMeta = firework.getFireworkMeta();
        fireworkMeta.addEffect(effect);
        fireworkMeta.setPower(1);
        firework.setFireworkMeta(fireworkMeta);
        // Detonating right after spawning makes the configured burst happen at the spawn point
        // instead of after a flight.
        firework.detonate();
    }
}
