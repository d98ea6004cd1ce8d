/*
 * The last player left wins: the broadcast, coins and counters, everyone visible again and the
 * loser back in the lobby. After 30 s come the winner announcement, the sends to the lobby server,
 * the kill commands and the restart.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.CoinsAPI;
import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class WinTest {

	@Test
	public void lastPlayerWinsAndAllGoToTheLobbyServer() throws Exception {
		start(true);
		Player alice = game(), bob = Bukkit.getPlayerExact("Bob");
		server.kill(bob, alice);
		seconds(1);
		assertEquals(1, count("[all] " + QSG.prefix + "§eDer Spieler §4Alice §ehat die QSG-Runde gewonnen!"));
		String a = alice.getUniqueId().toString();
		// 5 for the kill, as in the kill test, plus 200 for the win.
		assertEquals(205, CoinsAPI.getCoins(a));
		assertEquals("1 1", StatsAPI.getWonGames(a) + " " + StatsAPI.getPlayedGames(a));
		assertTrue(alice.hidden.isEmpty() && bob.hidden.isEmpty());
		assertEquals("world 5.0 65.0 5.0", bob.location.toString());
		assertFalse(bob.flying);

		seconds(30);
		assertEquals(1, count("[all] " + QSG.prefix + "§eGewinner§8: §bAlice"));
		assertTrue(count("[Bob -> BungeeCord] Connect Lobby-1") > 1);
		assertEquals(5, count("[dispatch] kill @e"));
		assertEquals(2, count("[all] " + QSG.prefix + "§cDer Server startet §ejetzt §cneu!"));
		// Stopping the server also closes the coins connection.
		assertTrue(server.stopped);
		assertFalse(MySQLCoins.isConnected());
	}
}
