package lobby.fluffylobby.inventory;

import java.util.List;
import java.util.Map;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.gui.GuiItem;

import org.bukkit.entity.Player;

/**
 * Gives players the items listed under lobby_items in config.yml. Each entry has the fields a
 * GuiItem reads: slot, material, name and lore.
 */
public class LobbyItemManager {

    private final FluffyLobby plugin;

    public LobbyItemManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Each item replaces what was in its slot; the other slots are left as they are. The list is
     * read on every call, so a reload applies.
     */
    public void loadLobbyItems(Player player) {
        List<?> entries = plugin.getConfig().getList("lobby_items");
        if (entries == null) {
            return;
        }
        for (Object entry : entries) {
            if (entry instanceof Map<?, ?> itemMap) {
                GuiItem item = new GuiItem((Map<String, Object>) itemMap);
                player.getInventory().setItem(item.getSlot(), item.toItemStack());
            }
        }
    }
}
