/*
 * Checks the lobby commands and the two database APIs on one server, started with the database in
 * @BeforeAll. It covers the /qsg info and help texts, spawns saved into locations.yml, permission
 * and console refusals, build mode, the stats readout and the coins and stats counters. Each test
 * joins its own players, so their messages and rows don't mix with those of other tests.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.UUID;

import me.dornetor.qsg.MySQL.CoinsAPI;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Commands and APIs in the lobby; each test has players of its own. */
public class CommandsTest {

	/**
	 * The hint comes with QSG.prefix for an unknown /qsg argument, but bare for /build with an
	 * argument.
	 */
	static final String HINT = "§cFür mehr Information gebe §e/qsg help §cein!";

	@BeforeAll
	public static void load() throws Exception {
		start(true);
	}

	@Test
	public void versionAndAuthors() {
		Player p = join("Reader");
		type(p, "qsg");
		assertTrue(p.messages.contains("§8[§aQSG§8] §fVersion: §e1.0"));
		// The authors line is the last message /qsg sends.
		assertEquals("§8[§aQSG§8] §fPlugin von: §e[NovaCoder]", last(p));
	}

	/**
	 * Returns the help entries shown to p as names in array order, each followed by a space; e.g.
	 * a player with only qsg.build gets "/build /stats ".
	 */
	private static String help(Player p) {
		// Cleared first so that only this help call's messages are searched.
		p.messages.clear();
		type(p, "qsg help");
		String shown = "";
		for(String command : new String[] {"setspawn", "/start", "/build", "/stats", "permissions"}) {
			shown += String.join("", p.messages).contains(command + " §b➣") ? command + " " : "";
		}
		return shown;
	}

	@Test
	public void helpByPermission() {
		// /stats appears for everyone, setspawn and permissions only for the op, and /start and
		// /build each need their own permission.
		assertEquals("setspawn /start /build /stats permissions ", help(op("Admin")));
		assertEquals("/start /build /stats ", help(join("Both", "qsg.start", "qsg.build")));
		assertEquals("/build /stats ", help(join("Builder", "qsg.build")));
		assertEquals("/start /stats ", help(join("Starter", "qsg.start")));
		assertEquals("/stats ", help(join("Nobody")));
	}

	@Test
	public void spawnsGoToLocationsFile() {
		Player admin = op("Setter"), other = join("Other");
		// Spawn 1 and the lobby spawn take this location, and spawn 2 takes the next one.
		admin.location = new Location(Bukkit.getWorld("world"), 1.5, 70, -3, 90, 10);
		type(admin, "qsg setlobbyspawn");
		type(admin, "qsg setspawn");
		admin.location = new Location(Bukkit.getWorld("world"), 8, 60, 9, 0, 0);
		type(admin, "qsg setspawn");
		assertEquals(QSG.prefix + "§aDu hast einen weiteren Spawn hinzugefügt!", last(admin));
		type(other, "qsg setspawn");
		type(other, "qsg setlobbyspawn");
		// The refused attempts leave the file unchanged, so only the op's two spawns count.
		assertEquals(QSG.noperms, last(other));
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/SwiftyQSG/locations.yml"));
		assertEquals("world", cfg.getString("LobbySpawn.World"));
		assertEquals(1.5, cfg.getDouble("LobbySpawn.X"));
		assertEquals(90, cfg.getInt("Spawn.1.Yaw"));
		assertEquals(9, cfg.getDouble("Spawn.2.Z"));
		// Highest Spawn equals the number of spawns added, here 2.
		assertEquals(2, cfg.getInt("Highest Spawn"));
	}

	@Test
	public void permissionsUnknownAndConsole() {
		Player admin = op("Lister"), other = join("Plain");
		type(admin, "qsg permissions");
		assertEquals("§e/qsg permissions §b➣ §4qsg.admin", last(admin));
		type(other, "qsg permissions");
		assertEquals(QSG.noperms, last(other));
		type(other, "qsg foo");
		assertEquals(QSG.prefix + HINT, last(other));
		for(String command : new String[] {"qsg", "build", "start", "stats"}) {
			server.command(Bukkit.getConsoleSender(), command);
		}
		// The console gets the same refusal once per command, four times in all.
		assertEquals(4, count("[console] " + QSG.prefix + "§4Dieser Befehl ist für die Kosole nicht zugängig!"));
	}

	@Test
	public void buildModeAndBack() {
		Player p = join("Mason", "qsg.build");
		ItemStack helmet = new ItemStack(Material.SKULL);
		p.inventory.setHelmet(helmet);
		// Snapshot of the 36 main slots taken before entering build mode.
		ItemStack[] lobby = p.inventory.getContents();
		type(p, "build");
		assertEquals(QSG.prefix + "§6Du bist nun im Bau-Modus!", last(p));
		assertEquals(GameMode.CREATIVE, p.gameMode);
		// Entering build mode empties all 36 slots.
		assertArrayEquals(new ItemStack[36], p.inventory.getContents());
		p.inventory.setItem(0, new ItemStack(Material.COMPASS));
		type(p, "build");
		assertEquals(QSG.prefix + "§6Du bist nun nicht mehr im Bau-Modus!", last(p));
		assertEquals(GameMode.SURVIVAL, p.gameMode);
		// Leaving restores the snapshot, so the compass given during build mode is gone, and the
		// helmet is the same object as before.
		assertArrayEquals(lobby, p.inventory.getContents());
		assertSame(helmet, p.inventory.getArmorContents()[3]);

		type(p, "build now");
		assertEquals(HINT, last(p));
		Player other = join("Visitor");
		type(other, "build");
		assertEquals(QSG.noperms, last(other));
	}

	@Test
	public void statsFromTable() {
		Player p = join("Fighter"), asker = join("Asker");
		String id = p.getUniqueId().toString();
		StatsAPI.setKills(id, 7);
		StatsAPI.setTode(id, 2);
		StatsAPI.setPlayedGames(id, 4);
		StatsAPI.setWonGames(id, 3);
		type(asker, "stats Fighter");
		assertTrue(asker.messages.contains("§8========== §eFighter's Stats §8=========="));
		// K/D is kills over deaths, 7 / 2 = 3.5, and the win chance is games won over games
		// played, 3 / 4 = 75.0%.
		assertTrue(String.join("\n", asker.messages).contains("§3Kills: §67\n" + QSG.StatsPrefix + "§3Tode: §62\n" + QSG.StatsPrefix + "§3K/D: §63.5\n"
				+ QSG.StatsPrefix + "§3Gespielte Spiele: §64\n" + QSG.StatsPrefix + "§3Gewonnene Spiele: §63\n" + QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §675.0%"));

		asker.messages.clear();
		type(asker, "stats");
		// A player without a row shows K/D 0, and reading the stats creates no row.
		assertTrue(asker.messages.contains(QSG.StatsPrefix + "§3K/D: §60"));
		assertFalse(StatsAPI.playerExists(asker.getUniqueId().toString()));

		StatsAPI.setKills(asker.getUniqueId().toString(), 5);
		type(asker, "stats");
		// With 5 kills and 0 deaths, K/D shows the kills as 5.0, and 0 games played give 0.0%.
		assertTrue(asker.messages.contains(QSG.StatsPrefix + "§3K/D: §65.0"));
		assertTrue(asker.messages.contains(QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §60.0%"));

		type(asker, "stats Ghost");
		// An unknown name gets the load error.
		assertEquals(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden der Stats von §eGhost§4!", last(asker));
	}

	@Test
	public void actionBarEverySecond() {
		Player p = join("Watcher");
		// Clearing the field and waiting one more second shows the text is sent again, not only
		// once at join.
		seconds(1);
		assertEquals("§cTEAMS VERBOTEN", p.actionBar);
		p.actionBar = null;
		seconds(1);
		assertEquals("§cTEAMS VERBOTEN", p.actionBar);
	}

	@Test
	public void coinsApi() {
		String id = UUID.randomUUID().toString(), other = UUID.randomUUID().toString();
		// Reading the coins of an unknown UUID returns 0 and creates its row.
		assertEquals(0, CoinsAPI.getCoins(id));
		assertTrue(CoinsAPI.playerExists(id));
		CoinsAPI.setCoins(id, 10);
		CoinsAPI.addCoins(id, 5);
		CoinsAPI.removeCoins(id, 3);
		// 10 + 5 - 3 = 12.
		assertEquals(12, CoinsAPI.getCoins(id));
		CoinsAPI.deleteCoins(id);
		assertEquals(0, CoinsAPI.getCoins(id));
		// addCoins works without an existing row.
		CoinsAPI.addCoins(other, 7);
		assertEquals(7, CoinsAPI.getCoins(other));
	}

	@Test
	public void statsApi() {
		String id = UUID.randomUUID().toString();
		StatsAPI.addKills(id, 3);
		StatsAPI.removeKills(id, 1);
		StatsAPI.setTode(id, 4);
		StatsAPI.addWonGames(id, 2);
		StatsAPI.addPlayedGames(id, 6);
		StatsAPI.removePlayedGames(id, 1);
		// Kills are 3 - 1 = 2, deaths are set to 4, wins are 2 and games played are 6 - 1 = 5.
		assertEquals("2 4 2 5", StatsAPI.getKills(id) + " " + StatsAPI.getTode(id) + " " + StatsAPI.getWonGames(id) + " " + StatsAPI.getPlayedGames(id));
		StatsAPI.deleteKills(id);
		assertEquals(0, StatsAPI.getKills(id));
		// resetALL sets all four counters to zero.
		StatsAPI.resetALL(id);
		assertEquals("0 0 0 0", StatsAPI.getKills(id) + " " + StatsAPI.getTode(id) + " " + StatsAPI.getWonGames(id) + " " + StatsAPI.getPlayedGames(id));
	}
}
