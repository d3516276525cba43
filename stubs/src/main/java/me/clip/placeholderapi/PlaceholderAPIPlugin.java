// Stand-in for PlaceholderAPI's plug-in: the stand-in server loads it as "PlaceholderAPI" when
// started with --placeholderapi. It holds the registered expansions by identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin {
    static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    @Override public void onEnable() { EXPANSIONS.clear(); }

    /** Stand-in: what PlaceholderExpansion.register() does. */
    public static boolean register(PlaceholderExpansion expansion) {
        EXPANSIONS.put(expansion.getIdentifier().toLowerCase(), expansion);
        return true;
    }
}
