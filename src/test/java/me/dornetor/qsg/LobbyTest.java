/*
 * Joining the lobby: without spawns, a joiner gets warnings and can still quit. With spawns set, a
 * joiner is put at the lobby spawn in survival with the countdown's 60 seconds as level, gets the
 * lobby sidebar and leave item, and as the second player starts the countdown.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class LobbyTest {

	@Test
	public void joinWarnsThenGoesToLobbyAndStartsCountdown() throws Exception {
		start(true);
		join("First");
		assertEquals(1, count("[all] " + QSG.prefix + "§4Es ist kein Lobby-Spawn gesetzt!"));
		assertEquals(1, count("[all] " + QSG.prefix + "§cEs wird noch auf §e1 §cSpieler gewartet..."));
		// Only checked as present, since this warning may come more than once.
		assertTrue(count("[all] " + QSG.prefix + "§4Es sind keine Spawns gesetzt!") > 0);
		server.quit(Bukkit.getPlayerExact("First"));
		assertEquals(1, count("[all] §9>> §7Der Spieler §rFirst §7hat das Spiel verlassen!"));

		spawns();
		Player bob = join("Bob");
		assertEquals("world 5.0 65.0 5.0", bob.location.toString());
		// Both worlds are set to time 0 with the daylight cycle off.
		assertEquals("0 false 0 false", Bukkit.getWorld("world").time + " " + Bukkit.getWorld("world").rules.get("doDaylightCycle")
				+ " " + Bukkit.getWorld("map").time + " " + Bukkit.getWorld("map").rules.get("doDaylightCycle"));
		assertEquals(60, bob.level);
		assertEquals(GameMode.SURVIVAL, bob.gameMode);
		assertEquals(0, QSG.kills.get(bob));
		assertTrue(sidebar(bob).contains("§fMap:|§bmap"));
		assertEquals("§e➽ §cVerlassen", bob.inventory.getItem(8).getItemMeta().getDisplayName());
		assertEquals(1, count("[all] §9>> §7Der Spieler §rBob §7hat das Spiel betreten!"));
		assertEquals(1, count("[Bob -> BungeeCord] GetServer"));
		assertEquals(1, count("[all] " + QSG.prefix + "§eDer Countdown wurde gestartet!"));
		// No exception was printed anywhere in the run.
		assertEquals(0, exceptions());
	}
}
