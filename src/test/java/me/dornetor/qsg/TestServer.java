package me.dornetor.qsg;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Loads the plug-in from target/classes into a fresh stand-in server, as the console loads it from
 * plugins/SwiftyQSG.jar, and acts as its players.
 */
public class TestServer {

	public static Server server;

	public static Server start(boolean database) throws Exception {
		// Deleted so that each start begins without config.yml or locations.yml.
		delete(new File("plugins"));
		if(!database) {
			// Written before loading, so saveDefaultConfig keeps it and both connects use port 1.
			new File("plugins/SwiftyQSG").mkdirs();
			Files.write(new File("plugins/SwiftyQSG/config.yml").toPath(),
					"MySQLCoins: {host: localhost, port: 1}\nMySQLStats: {host: localhost, port: 1}\n".getBytes());
		}
		server = new Server();
		// Resolved against the working directory.
		server.load(new File("../classes"));
		if(database) {
			// Clears rows left by earlier starts; connect has already created the tables.
			MySQLCoins.update("DELETE FROM CoinsAPI");
			MySQLStats.update("DELETE FROM QSG");
		}
		return server;
	}

	private static void delete(File file) {
		// Contents are deleted first, since File.delete removes only an empty folder.
		for(File inner : file.isDirectory() ? file.listFiles() : new File[0]) {
			delete(inner);
		}
		file.delete();
	}

	public static Player join(String name, String... permissions) {
		Player p = server.join(name, false);
		p.permissions.addAll(Arrays.asList(permissions));
		return p;
	}

	public static Player op(String name) {
		return server.join(name, true);
	}

	public static void type(Player p, String line) {
		server.command(p, line);
	}

	public static void seconds(double seconds) {
		// 20 ticks a second: 30.1 s is 602 ticks.
		server.tick(Math.round(seconds * 20));
	}

	public static long count(String line) {
		// Counts exact matches among everything printed since start.
		return server.printed.stream().filter(line::equals).count();
	}

	public static long exceptions() {
		return server.printed.stream().filter(line -> line.startsWith("[exception]")).count();
	}

	public static String last(Player p) {
		// Throws if the player has no messages.
		return p.messages.get(p.messages.size() - 1);
	}

	public static String sidebar(Player p) {
		return String.join("|", p.scoreboard.sidebar.lines());
	}

	/** Alice (op) sets the lobby spawn at world 5 65 5 and the spawns 1 and 2 at map 10 70 10 and 20 70 20. */
	public static Player spawns() {
		Player alice = op("Alice");
		alice.location = new Location(server.world("world"), 5, 65, 5, 0, 0);
		type(alice, "qsg setlobbyspawn");
		// Spawn 1 at x = z = 10, spawn 2 at 20.
		for(int x = 10; x <= 20; x += 10) {
			alice.location = new Location(server.world("map"), x, 70, x, 0, 0);
			type(alice, "qsg setspawn");
		}
		return alice;
	}

	/** Alice and Bob join, Alice cuts the countdown to 10 s, and after it the protection phase runs. */
	public static Player protection() {
		Player alice = spawns();
		join("Bob");
		type(alice, "start");
		// One second more than the 10 s countdown, so the warm-up has begun.
		seconds(11);
		return alice;
	}

	/** The protection phase runs out as well, and Alice and Bob play. */
	public static Player game() {
		Player alice = protection();
		// The warm-up lasts 15 s.
		seconds(15);
		return alice;
	}
}
