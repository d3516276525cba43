/*
 * Checks what joining and quitting do: health settings, greetings, the spawn teleport, lobby
 * items, a delayed firework, the periodic tab list and the halo particles.
 */
package lobby.fluffylobby;

import org.junit.jupiter.api.Test;

class JoinQuitTest extends ServerTest {

    @Test
    void joinClampsHealthAndAppliesTheEffect() {
        config().set("health.enabled", true);
        config().set("health.hearts", 30.0);
        config().set("health.max_hearts", 5000.0);
        config().set("health.effect", "wither");
        // Max hearts of 5000 end up capped at 2048, and the effect name given in lower case still
        // matches.
        assertHas(run("join Hal", "info Hal"), "health 30.0/2048.0", "effects [WITHER]");
        config().set("health.max_hearts", 20.0);
        config().set("health.effect", "Poison");
        // With a maximum of 20 and hearts of 30, current health is clamped to 20. The mixed-case
        // effect name also matches.
        assertHas(run("join Ida", "info Ida"), "health 20.0/20.0", "effects [POISON]");
    }

    @Test
    void joinAndQuitGreetTeleportGiveItemsAndFireAFirework() {
        config().set("messages.join_message", "hi %player%");
        config().set("messages.quit_message", "bye %player%");
        run("join Wes");
        assertHas(run("join Steve", "info Steve"), "Steve teleported to world 0.50 65.00 0.50", "[Wes] hi Steve",
                "[Steve] hi Steve", "slot 4: COMPASS");
        // The firework comes 30 ticks after joining: none through tick 29, then one on tick 30.
        assertLacks(run("tick 29"), "Firework");
        assertHas(run("tick 1"), "spawned Firework at world 0.50 65.00 0.50", "Firework detonated at world 0.50 65.00 0.50 yaw 0.0 pitch 0.0: [BALL_LARGE");
        assertHas(run("quit Steve"), "[Wes] bye Steve");
        config().set("joinfirework", false);
        // With joinfirework off, no firework appears even after 30 ticks.
        assertLacks(run("join Steve", "tick 30"), "Firework");
    }

    @Test
    void tablistIsUpdatedEveryHundredTicksWhileEnabled() {
        run("join Tom", "tick 1");
        // After the first tick and 99 more, the header still counts one player; the refresh on the
        // next tick counts two.
        assertHas(run("join Ugo", "tick 99", "info Tom"), "tab list: §6Welcome to the lobby, Tom! | §7Players online: 1");
        assertHas(run("tick 1", "info Tom"), "Players online: 2");
        config().set("tablist.enabled", false);
        // With tablist disabled, refreshes stop, so a third join is never counted.
        assertHas(run("join Vic", "tick 100", "info Tom"), "Players online: 2");
    }

    @Test
    void haloParticleFollowsPermissionAndListAndStops() {
        run("join Ann", "join Vip 84ce41ef-b8c0-4fa0-8c1c-71f152c2e5dc");
        // The first tick already shows halo particles above the joined players.
        assertHas(run("tick 1"), "particle END_ROD x1 at world 0.83 67.30 0.50", "particle CHERRY_LEAVES");
        // Vanishing, together with the other player quitting, leaves four ticks with no particles
        // at all.
        String vanished = run("perm Ann lobbysystem.admincolor", "Ann /vanish", "quit Vip", "tick 4");
        assertLacks(vanished, "particle");
        // Once unvanished, the player with lobbysystem.admincolor shows the FLAME particle.
        assertHas(run("Ann /vanish", "tick 2"), "particle FLAME");
    }
}
