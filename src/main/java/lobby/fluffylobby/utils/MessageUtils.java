package lobby.fluffylobby.utils;

import lobby.fluffylobby.FluffyLobby;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Turns config messages into the text that players see: PlaceholderAPI placeholders first, then
 * MiniMessage tags into § codes.
 */
public final class MessageUtils {

    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    private MessageUtils() {
    }

    /**
     * Placeholders are applied only while PlaceholderAPI is enabled and for a player, so the
     * console's messages keep them as typed.
     */
    public static String formatMessage(String message, Player player, FluffyLobby plugin) {
        if (plugin.isPlaceholderAPIEnabled() && player != null) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        return LegacyComponentSerializer.legacySection().serialize(miniMessage.deserialize(message));
    }

    public static void sendMessage(CommandSender sender, String message, FluffyLobby plugin) {
        sender.sendMessage(formatMessage(message, sender instanceof Player player ? player : null, plugin));
    }
}
