/*
 * Watches player movement to catch players who have fallen into the void and to run boost pads. A
 * player below Y -64 is sent to the SpawnManager spawn. A player standing in a pressure plate
 * block is launched in the direction they face. The constructor adds any missing boost pad
 * defaults to the config and saves it once. The move handler reads the config on every event, so
 * changed values take effect on the next move.
 */
package lobby.fluffylobby.listeners;

import java.util.EnumSet;
import java.util.Set;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.managers.SpawnManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMovementListener implements Listener {

    private final FluffyLobby plugin;
    private final SpawnManager spawnManager;

    /**
     * EnumSet gives a fast membership test and holds every wooden, stone, blackstone and weighted
     * plate type the code accepts.
     */
    private static final Set<Material> PRESSURE_PLATES = EnumSet.of(
        Material.STONE_PRESSURE_PLATE,
        Material.OAK_PRESSURE_PLATE,
        Material.SPRUCE_PRESSURE_PLATE,
        Material.BIRCH_PRESSURE_PLATE,
        Material.JUNGLE_PRESSURE_PLATE,
        Material.ACACIA_PRESSURE_PLATE,
        Material.DARK_OAK_PRESSURE_PLATE,
        Material.MANGROVE_PRESSURE_PLATE,
        Material.CHERRY_PRESSURE_PLATE,
        Material.BAMBOO_PRESSURE_PLATE,
        Material.CRIMSON_PRESSURE_PLATE,
        Material.WARPED_PRESSURE_PLATE,
        Material.POLISHED_BLACKSTONE_PRESSURE_PLATE,
        Material.LIGHT_WEIGHTED_PRESSURE_PLATE,
        Material.HEAVY_WEIGHTED_PRESSURE_PLATE
    );

    public PlayerMovementListener(FluffyLobby plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;

        FileConfiguration config = plugin.getConfig();
        // The flag makes the file get written at most once, and only when at least one key was
        // actually added.
        boolean save = false;

        if (!config.contains("boostpads.enabled")) {
            config.set("boostpads.enabled", true);
            save = true;
        }
        if (!config.contains("boostpads.forward")) {
            config.set("boostpads.forward", 1.5);
            save = true;
        }
        if (!config.contains("boostpads.upward")) {
            config.set("boostpads.upward", 0.4);
            save = true;
        }

        if (save) plugin.saveConfig();
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Location loc = player.getLocation();

        // 1) Void check: if Y < -64, teleport to spawn
        if (loc.getY() < -64.0) {
            Location spawn = spawnManager.getSpawn();
            if (spawn != null) {
                player.teleport(spawn);
            }
            return;
        }

        // 2) Boost pad logic if enabled
        FileConfiguration config = plugin.getConfig();
        // With no default given, a missing key reads as false and disables pads.
        if (!config.getBoolean("boostpads.enabled")) {
            return;
        }

        // A pressure plate occupies the block the player's feet are in, so the block at the
        // location itself is checked, not the one below.
        Block block = loc.getBlock();
        if (!PRESSURE_PLATES.contains(block.getType())) {
            return;
        }

        double forward = config.getDouble("boostpads.forward", 1.5);
        double upward = config.getDouble("boostpads.upward", 0.4);

        // Boost direction based on player's facing direction
        Vector boost = loc.getDirection().setY(0).normalize().multiply(forward);
        boost.setY(upward);
        player.setVelocity(boost);
    }
}
