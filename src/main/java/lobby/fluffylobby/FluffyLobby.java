/*
 * Starts the lobby plugin. On enable it stores a static self-reference, makes sure a config exists
 * and runs ConfigFixer over it, then builds the item, halo and spawn managers and passes them to
 * the listeners and command executors that take them. It registers the BungeeCord outgoing
 * channel, eight event listeners and seven command executors, then the GUI loader, GUI manager and
 * click listener. It hooks a placeholder expansion only when PlaceholderAPI is loaded. Other code
 * reaches shared state through getInstance() and the getters, including the live set of vanished
 * player UUIDs that VanishCommand edits.
 */
package lobby.fluffylobby;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lobby.fluffylobby.commands.BuildCommand;
import lobby.fluffylobby.commands.ClearChatCommand;
import lobby.fluffylobby.commands.FlyCommand;
import lobby.fluffylobby.commands.LobbyCommand;
import lobby.fluffylobby.commands.SetSpawnCommand;
import lobby.fluffylobby.commands.SpawnCommand;
import lobby.fluffylobby.commands.VanishCommand;
import lobby.fluffylobby.config.ConfigFixer;
import lobby.fluffylobby.effects.ParticleHaloManager;
import lobby.fluffylobby.gui.GuiClickListener;
import lobby.fluffylobby.gui.GuiConfigLoader;
import lobby.fluffylobby.gui.GuiManager;
import lobby.fluffylobby.inventory.LobbyItemManager;
import lobby.fluffylobby.listeners.BuildListener;
import lobby.fluffylobby.listeners.ChatDisableListener;
import lobby.fluffylobby.listeners.CommandPermissionListener;
import lobby.fluffylobby.listeners.EnderPearlListener;
import lobby.fluffylobby.listeners.JoinQuitListener;
import lobby.fluffylobby.listeners.PlayerMovementListener;
import lobby.fluffylobby.listeners.TablistUpdater;
import lobby.fluffylobby.managers.SpawnManager;
import lobby.fluffylobby.placeholders.FluffyLobbyExpansion;
import lobby.fluffylobby.world.worldsettings;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class FluffyLobby extends JavaPlugin implements Listener {

    /**
     * Assigned at the start of onEnable and never cleared, so it is null only before the server
     * enables the plugin.
     */
    private static FluffyLobby instance;
    private LobbyItemManager lobbyItemManager;
    private ParticleHaloManager particleHaloManager;
    private SpawnManager spawnManager;
    private boolean placeholderAPIEnabled;

    private GuiConfigLoader guiConfigLoader;
    private GuiManager guiManager;
    /**
     * Presence of a UUID means that player is vanished. The set starts empty on every enable and
     * is changed in place by callers through getVanishedPlayers().
     */
    private final Set<UUID> vanishedPlayers = new HashSet<>();

    /**
     * ANSI escape sequences for console text color. Each banner line ends with RESET so its color
     * does not carry into later log output.
     */
    private static final String RESET = "\u001B[0m";
    private static final String RED = "\u001B[31m";
    private static final String GREEN = "\u001B[32m";
    private static final String YELLOW = "\u001B[33m";
    private static final String BLUE = "\u001B[34m";
    private static final String PURPLE = "\u001B[35m";
    private static final String CYAN = "\u001B[36m";
    private static final String WHITE = "\u001B[37m";

    @Override
    public void onEnable() {
        // Set first, so any code run from the constructors below that calls getInstance() gets
        // this object rather than null.
        instance = this;
        // Writes the bundled config.yml only when none exists yet, and never overwrites an
        // existing file. It must run before fix() and before any manager reads settings.
        saveDefaultConfig();
        // Runs before any manager or listener is built, so they all read the config as it stands
        // after fix().
        new ConfigFixer(this).fix();
        // The managers are created before the listeners because JoinQuitListener,
        // PlayerMovementListener and the spawn commands receive these same instances.
        lobbyItemManager = new LobbyItemManager(this);
        particleHaloManager = new ParticleHaloManager();
        spawnManager = new SpawnManager(this);
        // Plugin messages are rejected on a channel that has not been registered as outgoing, so
        // this must happen before anything sends on "BungeeCord".
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        getServer().getPluginManager().registerEvents(new EnderPearlListener(this), this);
        getServer().getPluginManager().registerEvents(new BuildListener(this), this);
        getServer().getPluginManager().registerEvents(new JoinQuitListener(this, particleHaloManager, spawnManager), this);
        getServer().getPluginManager().registerEvents(new CommandPermissionListener(this), this);
        getServer().getPluginManager().registerEvents(new worldsettings(this), this);
        getServer().getPluginManager().registerEvents(new PlayerMovementListener(this, spawnManager), this);
        getServer().getPluginManager().registerEvents(new ChatDisableListener (this), this);
        getServer().getPluginManager().registerEvents(new TablistUpdater(this), this);
        // Each command name must be declared in plugin.yml; otherwise getCommand returns null and
        // setExecutor throws, which aborts the rest of onEnable.
        getCommand("fluffylobby").setExecutor(new LobbyCommand(this));
        getCommand("build").setExecutor(new BuildCommand(this));
        getCommand("setspawn").setExecutor(new SetSpawnCommand(this, spawnManager));
        getCommand("spawn").setExecutor(new SpawnCommand(this, spawnManager));
        getCommand("fly").setExecutor(new FlyCommand(this));
        getCommand("vanish").setExecutor(new VanishCommand(this));
        getCommand("clearchat").setExecutor(new ClearChatCommand(this));
        // Built after the command executors. LobbyCommand only reaches getGuiConfigLoader() when a
        // command runs, which happens after onEnable has finished, so the field is set by then.
        guiConfigLoader = new GuiConfigLoader(this);
        guiManager = new GuiManager(this);
        getServer().getPluginManager().registerEvents(new GuiClickListener(this), this);
        // getPlugin returns null when PlaceholderAPI is not installed. The expansion is created
        // and registered only in this branch, and the flag records the result for
        // isPlaceholderAPIEnabled().
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new FluffyLobbyExpansion(this).register();
            placeholderAPIEnabled = true;
            getLogger().info("PlaceholderAPI detected and enabled.");
        } else {
            placeholderAPIEnabled = false;
            getLogger().info("PlaceholderAPI not detected, continuing without it.");
        }
        displayStartupMessage();
    }
    
    @Override
    public void onDisable() {}
    
    public static FluffyLobby getInstance() {
        return instance;
    }

    public LobbyItemManager getLobbyItemManager() {
        return lobbyItemManager;
    }

    public ParticleHaloManager getParticleHaloManager() {
        return particleHaloManager;
    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

    public boolean isPlaceholderAPIEnabled() {
        return placeholderAPIEnabled;
    }

    public GuiConfigLoader getGuiConfigLoader() {
        return guiConfigLoader;
    }

    public GuiManager getGuiManager() {
        return guiManager;
    }

    /**
     * Returns the live set, not a copy, so every add or remove by a caller changes the plugin's
     * vanish state directly.
     */
    public Set<UUID> getVanishedPlayers() {
        return vanishedPlayers;
    }

    /**
     * Rereads config.yml from disk into getConfig(). The ConfigFixer pass from onEnable is not
     * repeated here.
     */
    public void reloadConfigFile() {
        reloadConfig();
    }

    /**
     * Logs a colored banner to the console line by line. Each line is wrapped in a color code and
     * RESET.
     */
    private void displayStartupMessage() {
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(YELLOW + "   __       _     _           __           _                 " + RESET);
        getLogger().info(YELLOW + "  / /  ___ | |__ | |__  _   _/ _\\_   _ ___| |_ ___ _ __ ___  " + RESET);
        getLogger().info(YELLOW + " / /  / _ \\| '_ \\| '_ \\| | | \\ \\| | | / __| __/ _ \\ '_ ` _ \\ " + RESET);
        getLogger().info(YELLOW + "/ /__| (_) | |_) | |_) | |_| |\\ \\ |_| \\__ \\ ||  __/ | | | | |" + RESET);
        getLogger().info(YELLOW + "\\____/\\___/|_.__/|_.__/ \\__, \\__/\\__, |___/\\__\\___|_| |_| |_|" + RESET);
        getLogger().info(YELLOW + "                        |___/    |___/                        " + RESET);
        getLogger().info(YELLOW + "===============================================================" + RESET);
        getLogger().info(GREEN + "      FluffyLobby Plugin v1.7 Successfully Loaded! " + RESET);
        getLogger().info(CYAN + "      Created by: ExampleAuthor | Running on PaperMC   " + RESET);
        getLogger().info(YELLOW + "===============================================================" + RESET);
    }
}
