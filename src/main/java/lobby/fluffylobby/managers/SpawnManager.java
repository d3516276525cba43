package lobby.fluffylobby.managers;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Keeps the lobby spawn in the "spawn" section of config.yml.
 */
public class SpawnManager {

    private final FluffyLobby plugin;

    public SpawnManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Read from config.yml on every call, so a reload applies. Without a spawn section, or when
     * its world is not loaded, this is the first world's spawn location.
     */
    public Location getSpawn() {
        ConfigurationSection spawn = plugin.getConfig().getConfigurationSection("spawn");
        World world = spawn == null ? null : Bukkit.getWorld(spawn.getString("world", ""));
        if (world == null) {
            return Bukkit.getWorlds().get(0).getSpawnLocation();
        }
        return new Location(world, spawn.getDouble("x"), spawn.getDouble("y"), spawn.getDouble("z"),
                (float) spawn.getDouble("yaw"), (float) spawn.getDouble("pitch"));
    }

    public void setSpawn(Location location) {
        plugin.getConfig().set("spawn.world", location.getWorld().getName());
        plugin.getConfig().set("spawn.x", location.getX());
        plugin.getConfig().set("spawn.y", location.getY());
        plugin.getConfig().set("spawn.z", location.getZ());
        plugin.getConfig().set("spawn.yaw", location.getYaw());
        plugin.getConfig().set("spawn.pitch", location.getPitch());
        plugin.saveConfig();
    }
}
