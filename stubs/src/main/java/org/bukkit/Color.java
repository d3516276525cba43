// Stand-in for Paper's Color: the named colours the plug-in uses.
package org.bukkit;

public enum Color {
    AQUA, FUCHSIA, BLUE, PURPLE
}
