// Stand-in for the Minecraft server: a command of a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public final JavaPlugin plugin;
	public final String usage;
	/**
	 * Null until setExecutor; in Bukkit it defaults to the owning plug-in.
	 */
	public CommandExecutor executor;

	public Command(JavaPlugin plugin, String usage) {
		this.plugin = plugin;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
