// Stand-in for the Minecraft server: the static entry to the one running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/** A copy, so that a handler may kick or add players while it goes through them. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players);
	}

	public static void broadcastMessage(String message) {
		server.broadcast(message);
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboards;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static Player getPlayer(String name) {
		// Only an exact name is found here, ignoring case; Bukkit's getPlayer also matches a name
		// by its beginning.
		return getPlayerExact(name);
	}

	public static Player getPlayerExact(String name) {
		for (Player player : server.players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/** A command that no plug-in holds, such as kill @e, is printed. */
	public static void dispatchCommand(CommandSender sender, String line) {
		if (server.commands.containsKey(line.split(" ")[0])) {
			server.command(sender, line);
		} else {
			server.print("[dispatch] " + line);
		}
	}

	public static void shutdown() {
		server.shutdown();
	}
}
