/*
 * Drives the plugin's commands by typing lines into the test server, then checks the printed
 * output, player state and config. Tests join players, grant permissions with perm lines, and run
 * commands either as a named player or as the console, when a line has no name. They read replies
 * by the recipient prefix in brackets, and check tab completion with tab lines.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void lobbyCommandAnswersEachSubcommand() {
        // A player has to join before a line can be sent in their name.
        run("join Steve");
        // Bare /lobby points to help and an unknown argument is refused. The help reached through
        // /fluffylobby lists the items subcommand.
        assertHas(run("Steve /lobby", "Steve /lobby nope", "/fluffylobby help"), "[Steve] §eUse §a/lobby help",
                "[Steve] §cUnknown subcommand.", "[CONSOLE] ", "/fluffylobby items§r - Load lobby items");
        // Clearing first means the slot check below proves that the items subcommand gave the
        // compass, not the join.
        Bukkit.getPlayer("Steve").getInventory().clear();
        assertHas(run("Steve /lobby items", "/lobby items"), "[Steve] §aLobby items loaded successfully!",
                "[CONSOLE] §cOnly players can use this command.");
        assertEquals(Material.COMPASS, Bukkit.getPlayer("Steve").getInventory().getItem(4).getType());
        // Completing a partial subcommand offers only the matching name, here reload.
        assertHas(run("Steve tab /lobby re"), "Steve tab: reload\n");
    }

    @Test
    void reloadNeedsItsPermissionAndRereadsConfig() throws Exception {
        // The file on disk is edited directly, so the loaded config changes only when a reload
        // reads it again.
        Path file = dataFile("config.yml").toPath();
        Files.writeString(file, Files.readString(file).replace("chat_disabled: false", "chat_disabled: true"));
        run("join Steve");
        assertHas(run("Steve /lobby reload"), "[Steve] §cYou do not have permission to use this command.");
        // A refused reload must leave the loaded value as it was.
        assertEquals(false, config().getBoolean("chat_disabled"));
        // Once lobby.reload is granted, the same command rereads the file and picks up the edit.
        assertHas(run("perm Steve lobby.reload", "Steve /lobby reload"), "[Steve] §aPlugin configuration reloaded successfully!");
        assertTrue(config().getBoolean("chat_disabled"));
    }

    @Test
    void buildTogglesCreativeWithAnEmptyInventory() {
        run("join Ann");
        Player ann = Bukkit.getPlayer("Ann");
        assertHas(run("Ann /build"), "[Ann] §cYou do not have permission");
        assertHas(run("perm Ann lobby.build", "Ann /build"), "[Ann] §aBuild mode enabled.");
        assertEquals(GameMode.CREATIVE, ann.getGameMode());
        // Build mode empties the inventory, so the compass slot is null.
        assertNull(ann.getInventory().getItem(4));
        assertHas(run("Ann /build"), "[Ann] §cBuild mode disabled.");
        assertEquals(GameMode.SURVIVAL, ann.getGameMode());
        // Leaving build mode restores survival and gives the lobby items back.
        assertEquals(Material.COMPASS, ann.getInventory().getItem(4).getType());
    }

    @Test
    void buildForAnotherPlayerNeedsOthersAndTellsBoth() {
        run("join Ben", "join Cid", "perm Ben lobby.build");
        // Targeting another player needs lobby.build.others in addition to lobby.build.
        assertHas(run("Ben /build Cid"), "[Ben] §cYou do not have permission");
        assertHas(run("perm Ben lobby.build.others", "Ben /build Nobody"), "[Ben] §cPlayer not found!");
        // Both the target and the sender are told.
        assertHas(run("Ben /build Cid"), "[Cid] §aBuild mode enabled.", "[Ben] §aBuild mode enabled.");
        // The console may toggle a named player, here turning the target's mode back off. Without
        // a name, it gets the usage line.
        assertHas(run("/build Cid", "/build"), "[CONSOLE] §cBuild mode disabled.", "[CONSOLE] §cUsage: /build <player>");
    }

    @Test
    void flyTogglesFlightForPlayersOnly() {
        run("join Steve");
        // The first toggle sets both allow-flight and flying, as the info line shows.
        assertHas(run("Steve /fly", "info Steve"), "[Steve] §aFly enabled.", "allow flight true, flying true");
        // The second toggle clears both flags, and the console is refused because flight needs a
        // player.
        assertHas(run("Steve /fly", "info Steve", "/fly"), "[Steve] §cFly disabled.", "allow flight false, flying false",
                "[CONSOLE] §cOnly players can use this command.");
    }

    @Test
    void vanishHidesFromOthersAndLeavesSilently() {
        // Join and quit messages are set so that vanish's announcements can be seen in the output.
        config().set("messages.join_message", "%player% joined");
        config().set("messages.quit_message", "%player% left");
        run("join Val", "join Wes");
        String vanished = run("Val /vanish", "info Wes");
        // Vanishing shows other players a quit line and hides the player from them, but the
        // vanished player does not see their own quit line.
        assertHas(vanished, "[Wes] Val left", "[Val] §aVanish enabled.", "hidden: Val\n");
        assertLacks(vanished, "[Val] Val left");
        // A player who joins later also has the vanished player hidden.
        assertHas(run("join Xia", "info Xia"), "hidden: Val\n");
        // While vanished, a real quit and rejoin print no join or quit line, and vanish stays on
        // across the rejoin.
        String silent = run("quit Val", "join Val");
        assertLacks(silent, "Val left", "Val joined");
        String shown = run("Val /vanish", "info Wes");
        // Unvanishing announces a join and empties the hidden list again.
        assertHas(shown, "[Wes] Val joined", "[Val] §cVanish disabled.", "hidden: \n");
    }
}
