// Stand-in for Paper's Action: the side of a click.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR;

    public boolean isLeftClick() { return this == LEFT_CLICK_AIR; }
    public boolean isRightClick() { return this == RIGHT_CLICK_AIR; }
}
