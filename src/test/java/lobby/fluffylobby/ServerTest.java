/*
 * Base for the tests. Each test gets a new server in a temporary folder, and run types lines into
 * it and returns what was printed since the previous call. The assert helpers then search that
 * output for substrings.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Main;

/**
 * Starts the plug-in on the stand-in server in a fresh working folder, as the start command does,
 * and types lines into it.
 */
abstract class ServerTest {

    /**
     * JUnit gives each test a new temporary folder, so files written by one test never reach
     * another.
     */
    @TempDir
    File root;
    /**
     * Collects everything the server prints; run empties it after each read.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main server;

    @BeforeEach
    void start() throws Exception {
        start(false);
    }

    void start(boolean placeholderApi) throws Exception {
        // Drops output from an earlier server, such as the default start that runs before
        // start(true).
        output.reset();
        // Autoflush is on, so every printed line reaches the buffer at once.
        server = new Main(root, new PrintStream(output, true, StandardCharsets.UTF_8), placeholderApi);
    }

    /** Everything printed since the last call, or since the start. */
    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    FileConfiguration config() {
        // Returns the running plugin's loaded config, so values set here take effect without a
        // reload.
        return FluffyLobby.getInstance().getConfig();
    }

    File dataFile(String name) {
        return new File(root, "plugins/FluffyLobby/" + name);
    }

    /**
     * Matches substrings, so a part may cover just the start of a line. On failure, the message
     * shows the full output.
     */
    static void assertHas(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), "expected \"" + part + "\" in:\n" + output);
        }
    }

    static void assertLacks(String output, String... parts) {
        for (String part : parts) {
            assertFalse(output.contains(part), "did not expect \"" + part + "\" in:\n" + output);
        }
    }
}
