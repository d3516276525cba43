// Stand-in for Paper's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final HumanEntity entity;

    /**
     * Lacks Paper's getFoodLevel and setFoodLevel.
     */
    public FoodLevelChangeEvent(HumanEntity what) { entity = what; }
    public HumanEntity getEntity() { return entity; }
}
