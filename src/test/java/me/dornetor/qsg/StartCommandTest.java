/*
 * Walks /start through its answers: too few players, no permission, cutting the lobby countdown to
 * 10 seconds, refusing when it is already at 10 or less, and refusing once the game has started.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class StartCommandTest {

	@Test
	public void eachStartBranch() throws Exception {
		start(true);
		Player alice = spawns();
		type(alice, "start");
		assertEquals(QSG.prefix + "§cEs sind nicht genügend Spieler vorhanden!", last(alice));
		Player bob = join("Bob");
		type(bob, "start");
		assertEquals(QSG.noperms, last(bob));
		type(alice, "start");
		assertEquals(QSG.prefix + "§aDu hast den Countdown auf 10 Sekunden gesetzt!", last(alice));
		assertEquals(10, QSG.countdown);
		type(alice, "start");
		// A second cut is refused, since the countdown is already at 10.
		assertEquals(QSG.prefix + "§cDer Countdown ist bereits auf 10 Skunden oder weniger!", last(alice));
		seconds(11);
		type(alice, "start");
		assertEquals(QSG.prefix + "§cDas Spiel ist bereits gestartet!", last(alice));

		// Bob leaving ends the protection phase; with Carol on, /start starts a new countdown at 10
		server.quit(bob);
		join("Carol");
		type(alice, "start");
		// The count includes the first countdown's start message, so 2 means one new start.
		assertEquals(2, count("[all] " + QSG.prefix + "§eDer Countdown wurde gestartet!"));
		assertEquals(10, QSG.countdown);
		assertNotNull(Bukkit.getPlayerExact("Carol"));
	}
}
