// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** Whether the expansion stays registered when PlaceholderAPI reloads. */
    public boolean persist() { return false; }

    /** The value of %identifier_params%, or null to leave it as typed. */
    public String onPlaceholderRequest(Player player, String params) { return null; }
    public boolean register() { return PlaceholderAPIPlugin.register(this); }
}
