// Stand-in for Paper's Server: one world, the online players, the commands from plugin.yml, and a
// console that every player message and server action prints to.
package org.bukkit;

import java.io.PrintStream;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PrintStream out;
    private final World world = new World("world", 0.5, 65, 0.5);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new TreeMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Stand-in: prints one line to the console. */
    public void print(String line) { out.println(line); }

    /** Stand-in: makes a command from plugin.yml known under its name and aliases. */
    public void register(PluginCommand command) {
        commands.put(command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
    }

    /** Stand-in: a player comes online (true) or goes offline (false). */
    public void setOnline(Player player, boolean online) {
        if (online) {
            players.put(player.getName().toLowerCase(), player);
        } else {
            players.remove(player.getName().toLowerCase());
        }
    }

    /** Stand-in: command names for "/xy", else the command's own completions of its arguments. */
    public List<String> complete(CommandSender sender, String buffer) {
        String[] words = buffer.substring(1).split(" ", -1);
        List<String> completions = new ArrayList<>();
        PluginCommand command = getPluginCommand(words[0]);
        if (words.length == 1) {
            commands.keySet().stream().filter(label -> label.startsWith(words[0].toLowerCase()))
                    .forEach(label -> completions.add("/" + label));
        } else if (command != null) {
            completions.addAll(command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
        }
        return completions;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Messenger getMessenger() { return messenger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players.values()); }
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public List<World> getWorlds() { return List.of(world); }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    /**
     * The owner is ignored here, while in Bukkit it becomes the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /**
     * Unlike Bukkit, which also shows a broadcast on the console, this stub sends it only to
     * online players and returns their count.
     */
    public int broadcastMessage(String message) {
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        return players.size();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
