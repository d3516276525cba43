// Stand-in for Paper's World: a spawn point, a map of set blocks, the weather, and entities and
// particles that print where they appear.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final String name;
    private final double spawnX, spawnY, spawnZ;
    private final Map<String, Block> blocks = new HashMap<>();
    private boolean storm;

    public World(String name, double spawnX, double spawnY, double spawnZ) {
        this.name = name;
        this.spawnX = spawnX;
        this.spawnY = spawnY;
        this.spawnZ = spawnZ;
    }

    public String getName() { return name; }
    public Location getSpawnLocation() { return new Location(this, spawnX, spawnY, spawnZ, 0, 0); }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block());
    }

    public boolean hasStorm() { return storm; }
    public void setStorm(boolean hasStorm) { storm = hasStorm; }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        try {
            T entity = clazz.getConstructor(Location.class).newInstance(location.clone());
            Bukkit.getServer().print("spawned " + entity.getName() + " at " + location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
        }
    }

    /**
     * The offsets and extra are ignored here; in Bukkit they set the spread and speed of the
     * particles.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        Bukkit.getServer().print("particle " + particle + " x" + count + " at " + location);
    }
}
