// Stand-in for the Paper server program: enables the plug-in named by plugin.yml on the classpath
// (and, with --placeholderapi, the PlaceholderAPI stand-in first), then turns each line typed on
// standard input into a player's action or an event, as the README lists.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
    private final Server server;
    private final World world;

    /** Starts the server with the plug-ins' data folders under plugins/ in root. */
    @SuppressWarnings("unchecked")
    public Main(File root, PrintStream out, boolean placeholderApi) throws ReflectiveOperationException {
        server = new Server(out);
        world = server.getWorlds().get(0);
        if (placeholderApi) {
            enable(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "stand-in",
                    PlaceholderAPIPlugin.class.getName()), root);
        }
        InputStream pluginYml = Main.class.getClassLoader().getResourceAsStream("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalStateException("No plugin.yml on the classpath");
        }
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        description.getCommands().forEach((name, values) -> server.register(
                new PluginCommand(name, (List<String>) values.getOrDefault("aliases", List.of()))));
        enable((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description, root);
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description, File root) {
        plugin.init(server, description, new File(root, "plugins/" + description.getName()));
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(new File("."), System.out, Arrays.asList(args).contains("--placeholderapi"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                main.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Handles one typed line; an unknown or malformed line throws. */
    public void run(String line) {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(words[1], words.length > 2 ? UUID.fromString(words[2])
                    : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)));
            case "quit" -> {
                Player player = player(words[1]);
                PlayerQuitEvent event = call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
                server.setOnline(player, false);
                if (event.getQuitMessage() != null) {
                    server.broadcastMessage(event.getQuitMessage());
                }
            }
            case "perm" -> player(words[1]).grant(words[2]);
            case "weather" -> {
                if (passes(new WeatherChangeEvent(words[1].equals("rain")))) {
                    world.setStorm(words[1].equals("rain"));
                    server.print("weather " + words[1]);
                }
            }
            case "block" -> block(words, 1).setType(Material.valueOf(words[4]));
            // Time moves only here, whereas Paper's server ticks on its own, twenty times a
            // second.
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.getScheduler().tick();
                }
            }
            case "info" -> server.print(player(words[1]).info());
            default -> {
                if (words[0].startsWith("/")) {
                    // No ServerCommandEvent is fired for console input, unlike on Paper.
                    server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                } else {
                    act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
                }
            }
        }
    }

    private void join(String name, UUID uniqueId) {
        Player player = new Player(name, uniqueId, world.getSpawnLocation());
        server.setOnline(player, true);
        PlayerJoinEvent event = call(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        if (event.getJoinMessage() != null) {
            server.broadcastMessage(event.getJoinMessage());
        }
    }

    private void act(Player player, String[] words, String rest) {
        if (rest.startsWith("/")) {
            if (passes(new PlayerCommandPreprocessEvent(player, rest))) {
                server.dispatchCommand(player, rest.substring(1));
            }
            return;
        }
        String text = rest.substring(words[1].length()).trim();
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "tab" -> {
                TabCompleteEvent event = call(new TabCompleteEvent(player, text, server.complete(player, text)));
                server.print(player.getName() + " tab: " + (event.isCancelled() ? "" : String.join(", ", event.getCompletions())));
            }
            case "chat" -> {
                // Fired synchronously on the input thread, whereas Paper fires this event off the
                // main thread.
                if (passes(new AsyncPlayerChatEvent(player))) {
                    server.broadcastMessage("<" + player.getName() + "> " + text);
                }
            }
            case "move" -> {
                Location from = player.getLocation();
                boolean turn = words.length > 6;
                player.setLocation(new Location(world, number(words[2]), number(words[3]), number(words[4]),
                        turn ? (float) number(words[5]) : from.getYaw(), turn ? (float) number(words[6]) : from.getPitch()));
                // Listeners see the new location only through the player, since this event has no
                // getFrom or getTo as Paper's does.
                if (!passes(new PlayerMoveEvent(player))) {
                    player.setLocation(from);
                }
            }
            case "respawn" -> {
                Location location = call(new PlayerRespawnEvent(player, world.getSpawnLocation())).getRespawnLocation();
                player.setHealth(player.getMaxHealth());
                player.setLocation(location);
                server.print(player.getName() + " respawned at " + location);
            }
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            case "use" -> {
                ItemStack hand = inventory.getItemInMainHand();
                boolean right = words[2].equals("right");
                if (passes(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR, hand))
                        && right && hand != null && hand.getType() == Material.ENDER_PEARL) {
                    if (hand.getAmount() > 1) {
                        hand.setAmount(hand.getAmount() - 1);
                    } else {
                        inventory.setItem(inventory.getHeldItemSlot(), null);
                    }
                    server.print(player.getName() + " threw an ender pearl");
                    // Cancelling this launch event changes nothing here, while on Paper it stops
                    // the projectile from spawning.
                    call(new ProjectileLaunchEvent(new EnderPearl(player.getLocation(), player)));
                }
            }
            // The click moves no item here, so its cancellation changes nothing, unlike on Paper.
            case "click" -> call(new InventoryClickEvent(player.getOpenInventory(), player, Integer.parseInt(words[2])));
            case "break" -> {
                Block block = block(words, 2);
                if (passes(new BlockBreakEvent(player))) {
                    server.print(player.getName() + " broke " + block.getType());
                    block.setType(Material.AIR);
                }
            }
            case "place" -> {
                Block block = block(words, 2);
                if (passes(new BlockPlaceEvent(player))) {
                    block.setType(Material.valueOf(words[5]));
                    server.print(player.getName() + " placed " + block.getType());
                }
            }
            case "damage" -> {
                if (passes(new EntityDamageEvent(player))) {
                    player.setHealth(Math.max(0, player.getHealth() - number(words[2])));
                }
            }
            case "hunger" -> {
                if (passes(new FoodLevelChangeEvent(player))) {
                    // Listeners cannot see the new food level, which is set only after the event
                    // passes.
                    player.setFoodLevel(Integer.parseInt(words[2]));
                }
            }
            default -> throw new IllegalArgumentException("Unknown input: " + String.join(" ", words));
        }
    }

    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** Fires the event; true when it was not cancelled. */
    private boolean passes(Event event) {
        return !call(event).isCancelled();
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}
