package lobby.fluffylobby.world;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Lobby world rules from the "world" section of config.yml: no damage to players, no hunger and no
 * rain, each while its setting is true.
 */
public class worldsettings implements Listener {

    private final FluffyLobby plugin;

    public worldsettings(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player && plugin.getConfig().getBoolean("world.disable_damage", false)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        if (plugin.getConfig().getBoolean("world.disable_hunger", false)) {
            event.setCancelled(true);
        }
    }

    /**
     * Only a turn to rain is stopped, so clearing the sky always goes through.
     */
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        if (event.toWeatherState() && plugin.getConfig().getBoolean("world.disable_weather", false)) {
            event.setCancelled(true);
        }
    }
}
