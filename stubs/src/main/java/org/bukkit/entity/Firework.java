// Stand-in for Paper's Firework: detonating it prints its effects.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) { super(UUID.randomUUID(), location); }
    /**
     * Bukkit returns a copy; here changes to the meta show without setFireworkMeta.
     */
    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
    public void detonate() { getServer().print("Firework detonated at " + getLocation() + ": " + meta); }
}
