// Stand-in for the Minecraft server: the console, which loads plugins/*.jar and turns typed lines into player actions.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !server.stopped && (line = in.readLine()) != null; ) {
			try {
				perform(server, line.trim());
			} catch (RuntimeException e) {
				server.print("[console] " + e);
			}
		}
		server.shutdown();
	}

	private static void perform(Server server, String line) {
		String[] w = line.split(" +");
		Player player = w.length > 1 ? Bukkit.getPlayerExact(w[1]) : null;
		switch (w[0]) {
		case "":
			break;
		case "join":
			server.join(w[1], w.length > 2 && w[2].equals("op"));
			break;
		case "perm":
			player.permissions.add(w[2]);
			break;
		case "chat":
			server.chat(player, line.split(" +", 3)[2]);
			break;
		case "tp":
			player.location = new Location(server.world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0);
			break;
		case "hold":
			player.held = Integer.parseInt(w[2]);
			break;
		case "rightclick":
			server.rightClick(player);
			break;
		case "click":
			server.click(player, Integer.parseInt(w[2]));
			break;
		case "kill":
			server.kill(player, w.length > 2 ? Bukkit.getPlayerExact(w[2]) : null);
			break;
		case "quit":
			server.quit(player);
			break;
		case "wait":
			server.tick(Math.round(Double.parseDouble(w[1]) * 20));
			break;
		case "look":
			server.look(player);
			break;
		case "stop":
			server.shutdown();
			break;
		default:
			// Console commands need a leading slash here, where the server console takes them
			// without one.
			if (line.startsWith("/")) {
				server.command(Bukkit.getConsoleSender(), line.substring(1));
			} else if (w.length > 1 && w[1].startsWith("/")) {
				server.command(Bukkit.getPlayerExact(w[0]), line.split(" +", 2)[1].substring(1));
			} else {
				server.print("[console] Unknown action: " + line);
			}
		}
	}
}
