// Stand-in for the Minecraft server: runs a command of plugin.yml.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
