// Stand-in for Paper's Player: an online player of the stand-in server. Messages, plugin messages
// and opened inventories print; the rest shows in its info().
package org.bukkit.entity;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends HumanEntity implements CommandSender, ProjectileSource {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<UUID> hidden = new HashSet<>();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory = new InventoryView(inventory);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying;
    private double health = 20, maxHealth = 20;
    private int foodLevel = 20;
    private String header = "", footer = "";

    public Player(String name, UUID uniqueId, Location location) {
        super(uniqueId, location);
        this.name = name;
    }

    @Override public String getName() { return name; }
    @Override public void sendMessage(String message) { getServer().print("[" + name + "] " + message); }

    /** Stand-in: grants a permission node; "*" grants all. */
    public void grant(String node) { permissions.add(node); }
    /**
     * Unlike Bukkit, no permission defaults or operator status apply here, so a node counts only
     * when granted.
     */
    @Override public boolean hasPermission(String node) { return permissions.contains(node) || permissions.contains("*"); }
    public boolean isOnline() { return Bukkit.getPlayer(name) == this; }
    public boolean performCommand(String command) { return getServer().dispatchCommand(this, command); }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return openInventory; }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        getServer().print(name + " opened " + openInventory.getTitle() + " with " + inventory.getSize() + " slots");
        return openInventory;
    }

    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public boolean getAllowFlight() { return allowFlight; }
    /**
     * Bukkit also stops the player flying when flight is disallowed; this stub leaves flying as it
     * was.
     */
    public void setAllowFlight(boolean flight) { allowFlight = flight; }
    /**
     * Unlike Bukkit, which throws when flying is turned on while flight is not allowed, this stub
     * stores any value.
     */
    public void setFlying(boolean value) { flying = value; }
    public void hidePlayer(Plugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    public double getHealth() { return health; }

    /** Health must lie in 0..max health. */
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
        }
        this.health = health;
    }

    public double getMaxHealth() { return maxHealth; }

    /** Health above the new maximum drops to it. */
    public void setMaxHealth(double health) {
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    public void setFoodLevel(int value) { foodLevel = value; }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public void setPlayerListHeaderFooter(String header, String footer) {
        this.header = header;
        this.footer = footer;
    }

    /** Only on a channel the plug-in registered as outgoing; prints the message's UTF strings. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered as outgoing");
        }
        StringBuilder text = new StringBuilder();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.append(' ').append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (").append(message.length).append(" bytes)");
        }
        getServer().print("plugin message from " + name + " on " + channel + ":" + text);
    }

    /** Stand-in: the player's state, for the console's info line. */
    public String info() {
        String hiddenNames = getServer().getOnlinePlayers().stream().filter(other -> hidden.contains(other.getUniqueId()))
                .map(Player::getName).collect(Collectors.joining(", "));
        return String.format(Locale.ROOT, "%s at %s, %s, allow flight %s, flying %s, health %.1f/%.1f, food %d, effects %s",
                name, getLocation(), gameMode, allowFlight, flying, health, maxHealth, foodLevel, effects.keySet())
                + "\ninventory:" + inventory + "\nhidden: " + hiddenNames + "\ntab list: " + header + " | " + footer
                + "\nopen: " + openInventory.getTitle() + (openInventory.getTopInventory() == inventory ? "" : openInventory.getTopInventory());
    }
}
