/*
 * Checks the event listeners through typed actions: block protection outside build mode, the chat
 * switch, the pearl refill, world rules, the void fall, boost pads and the command permission
 * gate.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class ListenersTest extends ServerTest {

    @Test
    void onlyBuildModeMayBreakAndPlace() {
        run("join Bob", "perm Bob lobby.build", "block 1 64 1 STONE");
        // Holding lobby.build is not enough; build mode must actually be on.
        assertHas(run("Bob break 1 64 1", "Bob place 2 64 1 STONE"), "cancelled BlockBreakEvent", "cancelled BlockPlaceEvent");
        // Inside build mode, the break and place both go through, and the final /build turns the
        // mode off again.
        assertHas(run("Bob /build", "Bob break 1 64 1", "Bob place 2 64 1 STONE", "Bob /build"), "Bob broke STONE", "Bob placed STONE");
    }

    @Test
    void chatIsBlockedWhileDisabled() {
        run("join Steve");
        // Chat goes through normally while chat_disabled is false.
        assertHas(run("Steve chat hi"), "[Steve] <Steve> hi");
        config().set("chat_disabled", true);
        String blocked = run("Steve chat hi");
        assertHas(blocked, "cancelled AsyncPlayerChatEvent", "[Steve] §cThe chat is disabled.");
        // The blocked line reaches no one, not even its sender.
        assertLacks(blocked, "<Steve> hi");
    }

    @Test
    void aThrownLobbyPearlIsBackAfterATick() {
        run("join Steve");
        Inventory inventory = Bukkit.getPlayer("Steve").getInventory();
        // A right click with slot 0 selected throws the lobby pearl and empties the slot.
        assertHas(run("Steve use right"), "Steve threw an ender pearl");
        assertNull(inventory.getItem(0));
        run("tick 1");
        // The task scheduled one tick later gives the lobby items back, refilling slot 0.
        assertEquals(Material.ENDER_PEARL, inventory.getItem(0).getType());
    }

    @Test
    void worldSettingsStopDamageHungerAndRainWhileOn() {
        run("join Steve");
        assertHas(run("Steve damage 5", "Steve hunger 3", "weather rain"),
                "cancelled EntityDamageEvent", "cancelled FoodLevelChangeEvent", "cancelled WeatherChangeEvent");
        // Removing the whole world section makes each rule default to false.
        config().set("world", null);
        // Health of 15 out of 20 shows the 5 damage landed, and food 3 shows the hunger change
        // went through.
        assertHas(run("Steve damage 5", "Steve hunger 3", "weather rain", "info Steve"), "health 15.0/20.0, food 3", "weather rain");
    }

    @Test
    void fallingIntoTheVoidGoesToSpawn() {
        run("join Mo");
        // Moving below the world sends the player back to spawn at 0.5, 65, 0.5.
        assertHas(run("Mo move 3 -65 3"), "Mo teleported to world 0.50 65.00 0.50");
    }

    @Test
    void pressurePlatesBoostTowardsTheFacingWhileEnabled() {
        run("join Mo", "block 4 65 4 STONE_PRESSURE_PLATE");
        config().set("boostpads.forward", 2.0);
        // Standing on the plate facing yaw 90 pushes the player 2 along negative x, the forward
        // value, with 0.4 upward.
        assertHas(run("Mo move 4.5 65 4.5 90 0"), "Mo velocity -2.00 0.40 0.00");
        // A step off the plate gives no boost.
        assertLacks(run("Mo move 3.5 65 4.5"), "velocity");
        config().set("boostpads.enabled", false);
        assertLacks(run("Mo move 4.5 65 4.5"), "velocity");
    }

    @Test
    void requiredCommandPermissionsGuardOnlyThisPluginsCommands() {
        run("join Cas");
        // With the switch off, both commands are offered in completion.
        assertHas(run("Cas tab /s"), "Cas tab: /setspawn, /spawn");
        config().set("require_command_permissions", true);
        String refused = run("Cas /fly", "info Cas");
        // With require_command_permissions on, /fly is cancelled before it runs, so flight stays
        // off.
        assertHas(refused, "[Cas] §cYou do not have permission", "cancelled PlayerCommandPreprocessEvent", "allow flight false");
        // /spawn still works, and a command from outside the plugin is left to the server.
        assertHas(run("Cas /spawn", "Cas /help"), "[Cas] §aTeleported to spawn.", "[Cas] Unknown command.");
        // Completion now drops /setspawn but still keeps /spawn and the lobby subcommand.
        assertHas(run("Cas tab /s", "Cas tab /lobby re"), "Cas tab: /spawn\n", "Cas tab: reload\n");
        // Granting fluffylobby.fly unlocks /fly.
        assertHas(run("perm Cas fluffylobby.fly", "Cas /fly"), "[Cas] §aFly enabled.");
    }
}
