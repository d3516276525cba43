// Stand-in for Paper's Entity: something in the world with a location; teleports and velocities
// print.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.util.Vector;

public abstract class Entity {
    private final UUID uniqueId;
    private Location location;

    protected Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() { return uniqueId; }
    public String getName() { return getClass().getSimpleName(); }

    /** A copy: changing it doesn't move the entity. */
    public Location getLocation() { return location.clone(); }

    /** Stand-in: moves the entity without printing, as walking does. */
    public void setLocation(Location location) { this.location = location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public Server getServer() { return Bukkit.getServer(); }

    public boolean teleport(Location location) {
        setLocation(location);
        getServer().print(getName() + " teleported to " + location);
        return true;
    }

    public void setVelocity(Vector velocity) { getServer().print(getName() + " velocity " + velocity); }
}
