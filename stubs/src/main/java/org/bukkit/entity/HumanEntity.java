// Stand-in for Paper's HumanEntity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/**
 * Paper's HumanEntity is an interface.
 */
public abstract class HumanEntity extends Entity {
    protected HumanEntity(UUID uniqueId, Location location) { super(uniqueId, location); }
}
