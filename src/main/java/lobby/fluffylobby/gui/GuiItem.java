/*
 * Turns one raw map from a menu's items list into a slot, material, name, lore and click action,
 * and renders it as an ItemStack on demand. Each field has a fallback, so malformed entries
 * produce placeholder values instead of parse exceptions. Name and lore are kept as MiniMessage
 * text and converted to legacy section-coded strings only in toItemStack.
 */
package lobby.fluffylobby.gui;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiItem {

    private final int slot;
    private final Material material;
    private final String name;
    private final List<String> lore;
    private final String actionType;
    private final String server;
    private final String command;
    private final boolean console;

    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiItem(Map<String, Object> itemMap) {
        // Only numeric values count, so slot: "10" written as a string yields -1, just as a
        // missing key does.
        Object configuredSlot = itemMap.getOrDefault("slot", -1);
        this.slot = configuredSlot instanceof Number number ? number.intValue() : -1;
        // matchMaterial returns null for names it does not know, and toItemStack turns that null
        // into an AIR stack.
        this.material = Material.matchMaterial(String.valueOf(itemMap.getOrDefault("material", "AIR")));
        this.name = String.valueOf(itemMap.getOrDefault("name", ""));
        Object configuredLore = itemMap.getOrDefault("lore", List.of());
        // Lore entries of any type are stringified, while a scalar lore value gives an empty list.
        this.lore = configuredLore instanceof List<?> list
                ? list.stream().map(String::valueOf).collect(Collectors.toList())
                : List.of();

        Object configuredAction = itemMap.getOrDefault("action", Map.of());
        // The nested action map is cast without checking its key types. A non-map value falls back
        // to an empty map, which leaves type, server and command as "".
        Map<String, Object> actionMap = configuredAction instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of();

        this.actionType = String.valueOf(actionMap.getOrDefault("type", ""));
        this.server = String.valueOf(actionMap.getOrDefault("server", ""));
        this.command = String.valueOf(actionMap.getOrDefault("command", ""));
        // Going through String.valueOf accepts both a YAML boolean and the text "true"; anything
        // else, including "yes", gives false.
        this.console = Boolean.parseBoolean(String.valueOf(actionMap.getOrDefault("console", false)));
    }

    public ItemStack toItemStack() {
        // With an unknown material, an empty AIR stack is returned without name or lore.
        if (material == null) return new ItemStack(Material.AIR);
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            // The <!italic> prefix turns off the italic style Minecraft gives custom item names
            // and lore by default; an empty name still gets the prefix.
            meta.setDisplayName(toLegacy("<!italic>" + name));
            if (lore != null && !lore.isEmpty()) {
                List<String> loreLines = lore.stream()
                        .map(line -> toLegacy("<!italic>" + line))
                        .collect(Collectors.toList());
                meta.setLore(loreLines);
            }
            item.setItemMeta(meta);
        }

        return item;
    }


    public int getSlot() {
        return slot;
    }

    public Material getMaterial() {
        return material;
    }

    public String getActionType() {
        return actionType;
    }

    public String getServer() {
        return server;
    }

    /**
     * Parses MiniMessage tags and re-serializes them with section-sign color codes, the format
     * that setDisplayName and setLore take.
     */
    private static String toLegacy(String miniMessageText) {
        return LegacyComponentSerializer.legacySection().serialize(miniMessage.deserialize(miniMessageText));
    }


    public String getCommand() {
        return command;
    }

    public boolean isConsole() {
        return console;
    }

    public List<String> getLore() {
        return this.lore;
    }
}
