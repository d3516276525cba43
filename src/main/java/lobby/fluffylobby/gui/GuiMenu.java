/*
 * Parses one menu section into its title, row count, opening item, background filler and list of
 * GuiItems, all fixed at construction. The title is converted from MiniMessage to legacy
 * section-coded text once here, and GuiConfigLoader uses that string to find the menu by title.
 * Missing subsections fall back to defaults.
 */
package lobby.fluffylobby.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiMenu {

    private final String title;
    private final int rows;
    private final Material openItemMaterial;
    private final String clickAction;
    private final ItemStack backgroundItem;
    private final List<GuiItem> items;

    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiMenu(ConfigurationSection section) {
        this.title = LegacyComponentSerializer.legacySection().serialize(miniMessage.deserialize(section.getString("title", "Menu")));
        // Rows are clamped to 1..6, so rows: 9 becomes 6 and rows: 0 becomes 1.
        this.rows = Math.max(1, Math.min(6, section.getInt("rows", 3)));

        ConfigurationSection openItemSection = section.getConfigurationSection("open_item");
        if (openItemSection != null) {
            // An unknown material name yields null here; only the branch for an absent section
            // guarantees PAPER.
            this.openItemMaterial = Material.matchMaterial(openItemSection.getString("material", "PAPER"));
            // Upper-casing means "left" and "LEFT" store the same value, and BOTH is the default.
            this.clickAction = openItemSection.getString("click_action", "BOTH").toUpperCase();
        } else {
            this.openItemMaterial = Material.PAPER;
            this.clickAction = "BOTH";
        }

        ConfigurationSection bgSection = section.getConfigurationSection("background_item");
        // backgroundItem is null both when the section is missing and when its material name is
        // unknown.
        if (bgSection != null) {
            Material bgMaterial = Material.matchMaterial(bgSection.getString("material", "WHITE_STAINED_GLASS_PANE"));
            this.backgroundItem = createBackgroundItem(bgMaterial);
        } else {
            this.backgroundItem = null;
        }

        this.items = new ArrayList<>();
        List<?> itemList = section.getList("items");

        if (itemList != null) {
            for (Object itemObject : itemList) {
                // Only map entries become GuiItems; other list entries are printed and skipped,
                // and the remaining items keep their order.
                if (itemObject instanceof Map<?, ?> itemMap) {
                    GuiItem item = new GuiItem((Map<String, Object>) itemMap);
                    items.add(item);
                } else {
                    System.out.println("Invalid item configuration: " + itemObject);
                }
            }
        } else {
            // items stays an empty list here, never null.
            System.out.println("No items found for menu: " + title);
        }
        
    }

    private ItemStack createBackgroundItem(Material material) {
        if (material == null) return null;
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            // Clearing the name and lore removes any custom text, so only the material's plain
            // appearance remains.
            meta.setDisplayName(null); // Kein Name
            meta.setLore(null); // Keine Lore
            item.setItemMeta(meta);
        }
        return item;
    }

    public int getRows() {
        return rows;
    }

    public Material getOpenItemMaterial() {
        return openItemMaterial;
    }

    public String getClickAction() {
        return clickAction;
    }

    public ItemStack getBackgroundItem() {
        return backgroundItem;
    }

    public List<GuiItem> getItems() {
        // Returns the internal list itself, so changes made by a caller affect this menu.
        return items;
    }

    public String getTitle() {
        return title;
    }
}
