/*
 * Drives the ServerTest harness with script lines (joins, permission grants, moves, commands) and
 * checks what they print with assertHas. The tests cover a saved spawn surviving a reload, /spawn
 * for any player, and the permission and console checks of /setspawn and /clearchat.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SpawnTest extends ServerTest {

    private static final String NEW_SPAWN = "world 10.00 70.00 10.00 yaw 90.0 pitch 0.0";

    @Test
    void joinRespawnAndVoidEndAtTheSetSpawnAfterAReload() {
        run("join Steve", "perm Steve lobby.setspawn", "Steve move 10 70 10 90 0");
        assertHas(run("Steve /setspawn", "/fluffylobby reload"), "[Steve] §aSpawn set.");
        assertHas(run("join Alex"), "Alex teleported to " + NEW_SPAWN);
        assertHas(run("Alex respawn"), "Alex respawned at " + NEW_SPAWN);
        // A fall to y -65 is expected to end the same way as a join, at the saved spawn.
        assertHas(run("Alex move 3 -65 3"), "Alex teleported to " + NEW_SPAWN);
    }

    @Test
    void spawnTeleportsAnyPlayer() {
        run("join Steve", "Steve move 5 65 5");
        // With no spawn saved, /spawn uses the world spawn at 0.5 65 0.5.
        assertHas(run("Steve /spawn"), "Steve teleported to world 0.50 65.00 0.50", "[Steve] §aTeleported to spawn.");
    }

    @Test
    void setspawnAndClearchatNeedTheirPermission() {
        run("join Steve");
        assertHas(run("Steve /setspawn", "Steve /clearchat"), "[Steve] §cYou do not have permission");
        assertNull(config().getConfigurationSection("spawn"));
        assertHas(run("/setspawn"), "[CONSOLE] §cOnly players can use this command.");
        assertHas(run("/clearchat"), "[Steve] \n".repeat(100) + "[Steve] §aThe chat has been cleared.");
    }
}
