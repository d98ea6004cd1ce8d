/*
 * A quit with two players in the lobby stops the countdown, so no warm-up follows. In a running
 * round, a spectator's quit broadcasts a single space, while a player's quit counts as a death and
 * lowers the sidebar's player count.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class QuitTest {

	@Test
	public void quitAbortsCountdownAndCountsAsDeathMidGame() throws Exception {
		start(true);
		Player alice = spawns(), bob = join("Bob");
		server.quit(bob);
		assertEquals(1, count("[all] §9>> §7Der Spieler §rBob §7hat das Spiel verlassen!"));
		assertEquals(1, count("[all] " + QSG.prefix + "§cEs wird noch auf 1 Spieler gewartet...."));
		seconds(61);
		assertEquals(0, count("[all] " + QSG.prefix + "§eDie Aufwärmphase wurde gestartet!"));

		bob = join("Bob");
		type(alice, "start");
		// 10 s of countdown plus 15 s of protection fit in 26 s, so the round is running.
		seconds(26);
		server.quit(join("Carol"));
		assertEquals(1, count("[all]  "));
		server.quit(bob);
		assertEquals(2, count("[all] §9>> §7Der Spieler §rBob §7hat das Spiel verlassen!"));
		assertEquals(1, StatsAPI.getTode(bob.getUniqueId().toString()));
		assertTrue(sidebar(alice).contains("§fSpieler:|§b1|"));
		assertNull(Bukkit.getPlayerExact("Bob"));
	}
}
