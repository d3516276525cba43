// Stand-in for Paper's EnderPearl.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Paper's EnderPearl is an interface.
 */
public class EnderPearl extends Projectile {
    public EnderPearl(Location location, ProjectileSource shooter) { super(location, shooter); }
}
