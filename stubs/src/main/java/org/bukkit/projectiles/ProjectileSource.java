// Stand-in for Paper's ProjectileSource: who launched a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
