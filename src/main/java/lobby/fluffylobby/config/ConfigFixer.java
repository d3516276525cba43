/*
 * Compares the server's config.yml with a config_reference.yml bundled in the plugin jar and logs
 * the key paths the reference has but the live file lacks, then ends with either one warning or an
 * all-clear message. fix walks the reference's top-level keys and reports a wholly absent key
 * once. A section that is present is handed to hasMissingKeys for a check of its leaves. Nothing
 * is written back to disk; the live file is only read.
 */
package lobby.fluffylobby.config;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFixer {

    private final FluffyLobby plugin;

    public ConfigFixer(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void fix() {
        try {
            File configFile = new File(plugin.getDataFolder(), "config.yml");
            YamlConfiguration current = YamlConfiguration.loadConfiguration(configFile);

            // getResource yields null when the jar has no such entry, so the method logs and stops
            // before any comparison.
            InputStream in = plugin.getResource("config_reference.yml");
            if (in == null) {
                plugin.getLogger().severe("Missing config_reference.yml in resources!");
                return;
            }

            YamlConfiguration reference;
            // The resource-try closes both the reader and the underlying jar stream, even if
            // parsing throws.
            try (InputStream resource = in;
                 InputStreamReader reader = new InputStreamReader(resource)) {
                reference = new YamlConfiguration();
                reference.load(reader);
            }

            boolean missing = false;

            // Checke nur auf fehlende Keys
            Set<String> refKeys = reference.getKeys(false);
            // Only top-level keys are walked here, so a key absent from config.yml is reported
            // once without its children. `missing |=` keeps a true from any earlier key.
            for (String key : refKeys) {
                if (!current.contains(key)) {
                    plugin.getLogger().info("Added missing section: " + key);
                    missing = true;
                } else if (reference.isConfigurationSection(key)) {
                    // Falls es eine Sektion ist, prüfe alle Unterkeys
                    missing |= hasMissingKeys(current, reference, key);
                }
            }

            // Keine automatische Überschreibung
            if (missing) {
                plugin.getLogger()
                        .warning("Config has missing values. They were not written automatically to preserve your YAML formatting and quotes.");
            } else {
                plugin.getLogger().info("Config is already valid.");
            }

        } catch (Exception e) {
            plugin.getLogger().severe("Error while fixing config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The caller only passes keys that are sections in the reference, so getConfigurationSection
     * is not null here. getKeys(true) returns paths relative to the section at every depth; for
     * section "lobby" holding spawn.x, subKey "spawn.x" becomes "lobby.spawn.x". Intermediate
     * section paths are skipped, so only leaf values are reported, and the method returns true if
     * any leaf is absent.
     */
    private boolean hasMissingKeys(YamlConfiguration current, YamlConfiguration reference, String sectionKey) {
        boolean missing = false;
        Set<String> keys = reference.getConfigurationSection(sectionKey).getKeys(true);
        for (String subKey : keys) {
            String fullPath = sectionKey + "." + subKey;
            if (!reference.isConfigurationSection(fullPath) && !current.contains(fullPath)) {
                plugin.getLogger().info(" → added: " + fullPath);
                missing = true;
            }
        }
        return missing;
    }
}
