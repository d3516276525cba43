/*
 * Reads guimaker.yml from the plugin data folder and builds a GuiMenu for each child section under
 * menus, indexing the menus both by config key and by serialized title. The constructor first
 * copies the bundled default file if none exists, then loads it; reload repeats both steps.
 * Lookups return null for unknown names or titles.
 */
package lobby.fluffylobby.gui;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class GuiConfigLoader {
    
    private final FluffyLobby plugin;

    /**
     * menus and menusByTitle are cleared and refilled together, so both describe the same load.
     */
    private final Map<String, GuiMenu> menus = new HashMap<>();
    private final Map<String, GuiMenu> menusByTitle = new HashMap<>();
    private File configFile;
    private YamlConfiguration config;

    public GuiConfigLoader(FluffyLobby plugin) {
        this.plugin = plugin;
        // The order matters, because ensureConfigExists assigns configFile and loadConfig
        // dereferences it.
        ensureConfigExists();
        loadConfig();
    }

    private void ensureConfigExists() {
        configFile = new File(plugin.getDataFolder(), "guimaker.yml");

        if (!configFile.exists()) {
            // Passing false keeps an existing file from being overwritten.
            plugin.saveResource("guimaker.yml", false);
            plugin.getLogger().info("guimaker.yml has been created.");
        }
    }

    public void loadConfig() {
        if (!configFile.exists()) {
            plugin.getLogger().severe("guimaker.yml not found!");
            return;
        }

        config = YamlConfiguration.loadConfiguration(configFile);

        ConfigurationSection menuSection = config.getConfigurationSection("menus");
        // Both early returns happen before the maps are cleared, so a missing file or section
        // leaves the menus from the previous load in use.
        if (menuSection == null) {
            plugin.getLogger().severe("No 'menus' section found in guimaker.yml!");
            return;
        }

        menus.clear();
        menusByTitle.clear();

        // Entries under menus that are not sections are skipped silently. Two menus whose titles
        // serialize to the same string share one title key, and the menu put later replaces the
        // earlier one.
        for (String key : menuSection.getKeys(false)) {
            ConfigurationSection menuConfig = menuSection.getConfigurationSection(key);
            
            if (menuConfig != null) {
                menus.put(key, new GuiMenu(menuConfig));
                menusByTitle.put(menus.get(key).getTitle(), menus.get(key));
                plugin.getLogger().info("Loaded menu: " + key);
            }
        }

        if (menus.isEmpty()) {
            plugin.getLogger().severe("No menus loaded from guimaker.yml!");
        } else {
            plugin.getLogger().info(menus.size() + " menus loaded successfully.");
        }
    }

    public void reload() {
        
        ensureConfigExists();
        loadConfig();
        plugin.getLogger().info("guimaker.yml has been reloaded.");
        
    }

    public Map<String, GuiMenu> getMenuList() {
        // Returns a read-only view, so callers see later reloads but cannot edit the map.
        return Collections.unmodifiableMap(menus);
    }

    public GuiMenu getMenu(String menuName) {
        return menus.get(menuName);
    }

    /**
     * The title must match the legacy section-coded string that GuiMenu produced, not the raw
     * MiniMessage text from the file.
     */
    public GuiMenu getMenuByTitle(String title) {
        return menusByTitle.get(title);
    }

}
