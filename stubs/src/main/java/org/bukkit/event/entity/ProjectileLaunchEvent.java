// Stand-in for Paper's ProjectileLaunchEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Paper's version extends EntitySpawnEvent.
 */
public class ProjectileLaunchEvent extends Event implements Cancellable {
    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile what) { entity = what; }
    public Projectile getEntity() { return entity; }
}
