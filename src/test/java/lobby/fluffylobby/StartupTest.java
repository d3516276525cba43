/*
 * Checks plug-in start-up through the ServerTest harness. The first enable writes config.yml and
 * guimaker.yml, gives the seven listed commands an executor and reports whether PlaceholderAPI is
 * present. A config with missing keys is repaired, and each addition is named.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StartupTest extends ServerTest {

    @Test
    void enableWritesTheFilesAndGivesEveryCommandAnExecutor() throws Exception {
        assertHas(run(), "Config is already valid.", "PlaceholderAPI not detected", "FluffyLobby Plugin v1.7 Successfully Loaded!");
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("guimaker.yml").isFile());
        for (String name : new String[] {"fluffylobby", "build", "setspawn", "spawn", "fly", "vanish", "clearchat"}) {
            assertNotNull(Bukkit.getServer().getPluginCommand(name).getExecutor(), name);
        }
        // A second start with the flag set must now detect PlaceholderAPI.
        start(true);
        assertHas(run(), "PlaceholderAPI detected and enabled.");
    }

    @Test
    void configFixerNamesEachMissingKey() throws Exception {
        // This config lacks the joinfirework section and messages.fly_enabled.
        Files.writeString(dataFile("config.yml").toPath(), "messages:\n  no_permission: x\nlobbyhalo: true\n");
        start();
        assertHas(run(), "Added missing section: joinfirework", " → added: messages.fly_enabled",
                "WARNING: Config has missing values.");
    }
}
