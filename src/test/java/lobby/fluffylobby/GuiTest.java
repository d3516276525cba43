/*
 * Checks the lobby items given on join and the menu the compass opens: which click side opens it,
 * the menu layout, and the server and command actions of its items. It also checks that an edited
 * guimaker.yml applies after a reload.
 */
package lobby.fluffylobby;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class GuiTest extends ServerTest {

    @Test
    void joinGivesTheLobbyItemsInTheirSlots() {
        run("join Steve");
        Inventory inventory = Bukkit.getPlayer("Steve").getInventory();
        // Slot 0 holds the ender pearl and slot 4 the named compass.
        assertEquals(Material.ENDER_PEARL, inventory.getItem(0).getType());
        assertEquals(Material.COMPASS, inventory.getItem(4).getType());
        assertEquals("§6Navigator", inventory.getItem(4).getItemMeta().getDisplayName());
    }

    @Test
    void theCompassOpensTheMenuOnTheRightSideOnly() {
        run("join Steve", "Steve hold 4");
        // The compass menu answers only right clicks, so a left click opens nothing.
        assertLacks(run("Steve use left"), "opened");
        assertHas(run("Steve use right"), "cancelled PlayerInteractEvent", "Steve opened §6Navigator with 27 slots");
        Inventory menu = Bukkit.getPlayer("Steve").getOpenInventory().getTopInventory();
        // The background pane fills every slot, and the configured items overwrite slots 11 and 15
        // of the 27.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(0).getType());
        assertEquals(Material.GRASS_BLOCK, menu.getItem(11).getType());
        assertEquals(Material.CLOCK, menu.getItem(15).getType());
    }

    @Test
    void menuItemsRunTheirActions() throws Exception {
        run("join Steve", "Steve move 5 65 5", "Steve hold 4", "Steve use right");
        // Slot 11 sends a BungeeCord Connect message, and the click is cancelled so nothing leaves
        // the menu.
        assertHas(run("Steve click 11"), "plugin message from Steve on BungeeCord: Connect survival", "cancelled InventoryClickEvent");
        // Slot 15 runs spawn as the player, so the earlier move to 5 65 5 shows up as a teleport
        // back.
        assertHas(run("Steve click 15"), "Steve teleported to world 0.50 65.00 0.50", "[Steve] §aTeleported to spawn.");

        Path guimaker = dataFile("guimaker.yml").toPath();
        // The item is rewritten into a console command with %player%, to show the name
        // substitution and the console sender.
        Files.writeString(guimaker, Files.readString(guimaker).replace("command: spawn", "command: build %player%")
                .replace("console: false", "console: true"));
        run("/fluffylobby reload", "join Gina", "Gina hold 4", "Gina use right");
        // The console runs build with the clicker's name, so both the clicker and the console get
        // the enabled message.
        assertHas(run("Gina click 15"), "[Gina] §aBuild mode enabled.", "[CONSOLE] §aBuild mode enabled.");
    }

    @Test
    void aClickOutsideAMenuIsLeftAlone() {
        run("join Steve");
        // A click with no plugin menu open is not cancelled.
        assertLacks(run("Steve click 4"), "cancelled");
    }
}
