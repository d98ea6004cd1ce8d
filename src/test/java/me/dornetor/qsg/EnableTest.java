/*
 * Enabling with the database up writes the config, makes both tables reachable and binds every
 * command. One player's join, death and leave item then show up on the BungeeCord channel or in
 * the chat, and shutdown closes both connections.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class EnableTest {

	@Test
	public void startsConnectedWithEachListenerOnceAndStopsDisconnected() throws Exception {
		Server server = start(true);
		assertTrue(new File("plugins/SwiftyQSG/config.yml").isFile());
		assertTrue(MySQLCoins.isConnected() && MySQLStats.isConnected() && QSG.joinable && QSG.lobby);
		// These selects only succeed if connect created the tables with these columns.
		assertNotNull(MySQLCoins.getResult("SELECT UUID, COINS FROM CoinsAPI"));
		assertNotNull(MySQLStats.getResult("SELECT UUID, KILLS, TODE, WONGAMES, PLAYEDGAMES FROM QSG"));
		for(String command : new String[] {"qsg", "build", "start", "stats"}) {
			assertNotNull(SwiftyQSG.pl.getCommand(command).executor);
		}

		Player alice = op("Alice");
		assertEquals(1, count("[Alice -> BungeeCord] GetServer"));
		// A death with no killer gets the plain death broadcast.
		server.kill(alice, null);
		assertEquals(1, count("[all] " + QSG.prefix + "§cDer Spieler §aAlice §cist gestorben!"));
		// Slot 8 holds the leave item.
		alice.held = 8;
		server.rightClick(alice);
		assertEquals(1, count("[Alice -> BungeeCord] Connect lobby-1"));

		server.shutdown();
		assertFalse(MySQLCoins.isConnected() || MySQLStats.isConnected());
	}
}
