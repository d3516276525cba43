// Stand-in for Paper's FileConfiguration: a configuration read from and written to YAML with
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {

    public void load(Reader reader) throws IOException {
        Object root = new Yaml().load(reader);
        if (root instanceof Map<?, ?> map) {
            setValues(map);
        } else if (root != null) {
            // Bukkit throws InvalidConfigurationException in this case; this stub uses
            // IOException.
            throw new IOException("The top level is not a mapping");
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(toMap()));
    }
}
