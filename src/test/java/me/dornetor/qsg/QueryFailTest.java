package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The tables are gone while the round runs, so every query fails; the next start creates them again. */
public class QueryFailTest {

	@Test
	public void killStillEndsTheRound() throws Exception {
		start(true);
		Player alice = game();
		// With the tables gone every later query fails, and the round must still end without
		// exceptions.
		MySQLCoins.update("DROP TABLE CoinsAPI");
		MySQLStats.update("DROP TABLE QSG");
		server.kill(Bukkit.getPlayerExact("Bob"), alice);
		seconds(1);
		assertEquals(1, count("[all] " + QSG.prefix + "§cDer Spieler §aBob §cwurde von dem Spieler §aAlice §cgetötet!"));
		assertEquals(1, count("[all] " + QSG.prefix + "§eDer Spieler §4Alice §ehat die QSG-Runde gewonnen!"));
		assertEquals(0, exceptions());
	}
}
