// Stand-in for the Minecraft server: runs tasks on a tick counter, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long tick;

	/**
	 * Returns no task id here, unlike Bukkit, which returns an int.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		schedule(new BukkitRunnable() {
			@Override
			public void run() {
				task.run();
			}
		}, delay, 0);
	}

	void schedule(BukkitRunnable task, long delay, long period) {
		task.next = tick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
	}

	/** Runs the given number of ticks, each task that is due in the order it was scheduled. */
	public void tick(long ticks) {
		for (long end = tick + ticks; tick < end && !Bukkit.getServer().stopped; ) {
			tick++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (!task.cancelled && task.next <= tick) {
					task.cancelled = task.period <= 0;
					task.next += task.period;
					try {
						task.run();
					} catch (RuntimeException e) {
						Bukkit.getServer().error(e);
					}
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}
}
