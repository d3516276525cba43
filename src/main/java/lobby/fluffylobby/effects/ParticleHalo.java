/*
 * Draws a single-particle point that circles above one player's head, moving one step per
 * scheduler run until the player goes offline or stop is called. start schedules a repeating task
 * and stores its id in taskID. Both the task's own stop and the public stop read that id to cancel
 * the task.
 */
package lobby.fluffylobby.effects;

import lobby.fluffylobby.FluffyLobby;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleHalo {

    private final Player player;
    private final Particle particle;
    private int taskID;

    public ParticleHalo(Player player, Particle particle) {
        this.player = player;
        this.particle = particle;
    }

    /**
     * The task runs first with no delay and then every 2 ticks; 16 steps of π/8 make one lap, so a
     * full circle takes 32 ticks, about 1.6 seconds.
     */
    public void start() {
        taskID = new BukkitRunnable() {
            double radius = 0.33;
            double angle = 0.0;

            @Override
            public void run() {
                // An offline player ends the task from inside itself, so a halo that was never
                // stopped through the manager still cancels itself.
                if (!player.isOnline()) {
                    stop();
                    return;
                }
                // While the player is vanished, the tick is skipped without advancing angle, so
                // the circle resumes where it paused.
                if (FluffyLobby.getInstance().getVanishedPlayers()
                .contains(player.getUniqueId())) {
                    return; 
                }



                // The point sits 2.3 blocks above the player's location, and x and z place it on a
                // horizontal circle of the given radius.
                Location center = player.getLocation().add(0, 2.3, 0);
                double x = radius * Math.cos(angle);
                double z = radius * Math.sin(angle);
                Location particleLoc = center.clone().add(x, 0, z);

                // A count of 1 with zero offsets and zero extra spawns exactly one particle at
                // that point.
                player.getWorld().spawnParticle(particle, particleLoc, 1, 0.0, 0.0, 0.0, 0.0);

                angle += Math.PI / 8;
                if (angle >= 2 * Math.PI) angle = 0.0;
            }

            private void stop() {
                if (taskID != 0) {
                    player.getServer().getScheduler().cancelTask(taskID);
                }
            }
        }.runTaskTimer(FluffyLobby.getInstance(), 0L, 2L).getTaskId();
    }

    /**
     * taskID stays 0 until start has returned, so calling stop before start does nothing.
     */
    public void stop() {
        if (taskID != 0) {
            player.getServer().getScheduler().cancelTask(taskID);
        }
    }
}
