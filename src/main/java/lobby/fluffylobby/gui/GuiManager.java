package lobby.fluffylobby.gui;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Builds a menu's inventory and opens it.
 */
public class GuiManager {

    private final FluffyLobby plugin;

    public GuiManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * The inventory takes the menu's title, which GuiClickListener looks the menu up by. The
     * background fills every slot first, and items whose slot lies outside are skipped.
     */
    public void openMenu(Player player, GuiMenu menu) {
        Inventory inventory = Bukkit.createInventory(null, menu.getRows() * 9, menu.getTitle());
        if (menu.getBackgroundItem() != null) {
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                inventory.setItem(slot, menu.getBackgroundItem());
            }
        }
        for (GuiItem item : menu.getItems()) {
            if (item.getSlot() >= 0 && item.getSlot() < inventory.getSize()) {
                inventory.setItem(item.getSlot(), item.toItemStack());
            }
        }
        player.openInventory(inventory);
    }
}
