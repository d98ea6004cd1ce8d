// Stand-in for the Minecraft server: a task that the scheduler runs once or repeatedly.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	long next, period;
	boolean cancelled;

	/**
	 * Bukkit throws IllegalStateException if already scheduled; not here.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		cancelled = true;
	}
}
