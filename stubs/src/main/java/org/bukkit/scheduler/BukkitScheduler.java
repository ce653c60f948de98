// Stand-in for the Bukkit API (not the real API): runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
  private final Map<Integer, Task> tasks = new TreeMap<>();
  private int lastId;
  private long currentTick;

  private static final class Task {
    final Runnable runnable;
    final long period;
    long due;

    Task(Runnable runnable, long due, long period) {
      this.runnable = runnable;
      this.due = due;
      this.period = period;
    }
  }

  /** Runs the task once, delay ticks from now; returns its id. */
  public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
    return scheduleSyncRepeatingTask(plugin, task, delay, 0);
  }

  /** Runs the task delay ticks from now, then every period ticks; returns its id. */
  public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
    // Plugin unchecked and period 0 runs once; Bukkit rejects disabled plugins and repeats period
    // 0 each tick.
    tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
    return lastId;
  }

  public void cancelTask(int taskId) { tasks.remove(taskId); }

  /** One tick: every task that falls due runs, in the order it was scheduled. */
  public void tick() {
    currentTick++;
    for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
      Task task = entry.getValue();
      if (task.due <= currentTick && tasks.get(entry.getKey()) == task) {
        if (task.period > 0) {
          task.due = currentTick + task.period;
        } else {
          tasks.remove(entry.getKey());
        }
        try {
          task.runnable.run();
        } catch (RuntimeException e) {
          Bukkit.getLogger().log(Level.WARNING, "Task #" + entry.getKey() + " threw an exception", e);
        }
      }
    }
  }
}
