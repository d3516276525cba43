package lobby.fluffylobby.gui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Opens a menu when its open item is used, and runs the action of the menu item that is clicked.
 */
public class GuiClickListener implements Listener {

    private final FluffyLobby plugin;

    public GuiClickListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * The first menu whose open item material is held and whose click_action matches the side of
     * the click opens. BOTH matches either side.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (item == null || !event.getAction().isRightClick() && !event.getAction().isLeftClick()) {
            return;
        }
        String side = event.getAction().isRightClick() ? "RIGHT" : "LEFT";
        for (GuiMenu menu : plugin.getGuiConfigLoader().getMenuList().values()) {
            if (item.getType() == menu.getOpenItemMaterial()
                    && (menu.getClickAction().equals("BOTH") || menu.getClickAction().equals(side))) {
                event.setCancelled(true);
                plugin.getGuiManager().openMenu(event.getPlayer(), menu);
                return;
            }
        }
    }

    /**
     * Items can't be taken out of a menu. Action type "server" connects through BungeeCord;
     * "command" runs the command, %player% replaced by the clicker's name, as the console or as
     * the player.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        GuiMenu menu = plugin.getGuiConfigLoader().getMenuByTitle(event.getView().getTitle());
        if (menu == null || !(event.getWhoClicked() instanceof Player player)) {
            return;
        }
        event.setCancelled(true);
        for (GuiItem item : menu.getItems()) {
            if (item.getSlot() != event.getRawSlot()) {
                continue;
            }
            switch (item.getActionType().toLowerCase()) {
                case "server":
                    connect(player, item.getServer());
                    break;
                case "command":
                    String command = item.getCommand().replace("%player%", player.getName());
                    if (item.isConsole()) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                    } else {
                        player.performCommand(command);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void connect(Player player, String server) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray());
    }
}
