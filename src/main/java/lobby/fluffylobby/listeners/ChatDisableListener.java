/*
 * Blocks chat while chat_disabled is set. The flag is read on every message, so a reload or a
 * runtime config change applies at once.
 */
package lobby.fluffylobby.listeners;

import lobby.fluffylobby.FluffyLobby;
import lobby.fluffylobby.utils.MessageUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * While chat_disabled is true in config.yml, chat messages are blocked and their sender is told.
 */
public class ChatDisableListener implements Listener {

    private final FluffyLobby plugin;

    public ChatDisableListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // An absent key counts as false, so chat stays open unless config.yml sets the flag.
        if (plugin.getConfig().getBoolean("chat_disabled", false)) {
            event.setCancelled(true);
            // Only the sender is told. The cancelled message itself reaches no one.
            MessageUtils.sendMessage(event.getPlayer(), plugin.getConfig().getString("messages.chat_disabled",
                    "<red>The chat is disabled.</red>"), plugin);
        }
    }
}
