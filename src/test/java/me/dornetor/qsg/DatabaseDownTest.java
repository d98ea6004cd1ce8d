/*
 * Runs the plugin with both database connections failing. It still enables and opens the lobby,
 * /stats answers with an error both for oneself and for a named player, and a quit during the
 * protection phase drops the round back to the lobby.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The settings point at a port where no database listens. */
public class DatabaseDownTest {

	@BeforeAll
	public static void load() throws Exception {
		start(false);
	}

	@Test
	public void startsUnconnectedAndStatsSayError() {
		assertFalse(MySQLCoins.isConnected() || MySQLStats.isConnected());
		assertTrue(QSG.joinable && QSG.lobby);
		Player carol = join("Carol");
		type(carol, "stats");
		assertEquals(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden §edeiner §4Stats!", last(carol));
		type(carol, "stats Carol");
		assertEquals(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden der Stats von §eCarol§4!", last(carol));
		// carol leaves so she isn't counted in the round that the other test sets up on the same
		// server.
		server.quit(carol);
	}

	@Test
	public void quitInProtectionPhaseAbortsToLobby() {
		Player alice = protection();
		server.quit(Bukkit.getPlayerExact("Bob"));
		assertEquals(1, count("[all] " + QSG.prefix + "§cEs wird noch auf 1 Spieler gewartet...."));
		assertTrue(QSG.lobby && !QSG.szisstarted && QSG.ingameplayers.isEmpty());
		// The remaining player is sent back to the lobby spawn and gets the lobby sidebar.
		assertEquals("world 5.0 65.0 5.0", alice.location.toString());
		assertTrue(sidebar(alice).contains("§fMap:|§bmap|§b|§fTeams:"));
	}
}
