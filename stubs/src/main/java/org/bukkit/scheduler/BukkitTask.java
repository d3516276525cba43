// Stand-in for Paper's BukkitTask: a scheduled task, due at a tick and repeated by its period.
package org.bukkit.scheduler;

public class BukkitTask {
    final int taskId;
    final Runnable task;
    final long period;
    long nextTick;

    BukkitTask(int taskId, Runnable task, long nextTick, long period) {
        this.taskId = taskId;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() { return taskId; }
}
