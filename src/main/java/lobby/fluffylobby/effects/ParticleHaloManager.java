/*
 * Keeps at most one running ParticleHalo per player UUID and chooses its particle type. startHalo
 * always stops an existing halo first, then starts a new one only if the config flag lobbyhalo is
 * true. stopHalo and clearAllHalos cancel the tasks and drop their map entries, and hasHalo
 * reports whether a player is currently in the map.
 */
package lobby.fluffylobby.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class ParticleHaloManager {

    private final Map<UUID, ParticleHalo> activeHalos = new HashMap<>();

    // UUID -> Partikel für spezielle Spieler
    private static final Map<UUID, Particle> customParticles = Map.of(
            UUID.fromString("84ce41ef-b8c0-4fa0-8c1c-71f152c2e5dc"), Particle.CHERRY_LEAVES,
            UUID.fromString("5e36e78e-ace2-4202-bba4-7f28c03c51b7"), Particle.WITCH,
            UUID.fromString("b8754e66-3916-4791-9408-a2197856bdc0"), Particle.WITCH,
            UUID.fromString("cf506198-070c-47ad-b0e3-09aa4ec4d866"), Particle.WITCH
    );

    public void startHalo(Player player) {
        stopHalo(player); // Vorherigen entfernen

        // Because stopHalo has already run, a false flag turns an existing halo off instead of
        // leaving it running.
        if (!FluffyLobby.getInstance().getConfig().getBoolean("lobbyhalo")) return;

        UUID uuid = player.getUniqueId();
        Particle particle;

        if (customParticles.containsKey(uuid)) {
            particle = customParticles.get(uuid);
        } else {
            // Without an override, holders of lobbysystem.admincolor get FLAME and everyone else
            // gets END_ROD.
            particle = player.hasPermission("lobbysystem.admincolor") ? Particle.FLAME : Particle.END_ROD;
        }

        ParticleHalo halo = new ParticleHalo(player, particle);
        halo.start();
        activeHalos.put(uuid, halo);
    }

    public void stopHalo(Player player) {
        ParticleHalo halo = activeHalos.remove(player.getUniqueId());
        if (halo != null) halo.stop();
    }

    public void clearAllHalos() {
        for (ParticleHalo halo : activeHalos.values()) {
            halo.stop(); // Task beenden
        }
        // Clearing after the loop, not inside it, avoids changing the map while its values are
        // being iterated.
        activeHalos.clear(); // Map leeren
    }


    public boolean hasHalo(Player player) {
        return activeHalos.containsKey(player.getUniqueId());
    }
}
