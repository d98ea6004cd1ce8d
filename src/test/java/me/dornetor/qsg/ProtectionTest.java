/*
 * The 15-second protection phase after the countdown announces 15, 10, 5 and 1 seconds left. It
 * then starts the game, which sets ingame and canmove and registers the IngameRunnable; after
 * that, moving is no longer reset.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class ProtectionTest {

	@Test
	public void fifteenSecondsThenTheGameStarts() throws Exception {
		start(true);
		Player alice = protection();
		assertFalse(QSG.ingame);
		seconds(15);
		for(String line : new String[] {"§7Die Aufwärmphase endet in §e15 §7Sekunden!", "§7Die Aufwärmphase endet in §e10 §7Sekunden!",
				"§7Die Aufwärmphase endet in §e5 §7Sekunden!", "§7Die Aufwärmphase endet in §e1 §7Sekunden!", "§eDas Spiel startet jetzt!"}) {
			assertEquals(1, count("[all] " + QSG.prefix + line), line);
		}
		assertTrue(QSG.ingame && QSG.canmove);
		assertTrue(QSG.ingamerunnable.containsKey("IngameRunnable"));
		alice.location = new Location(Bukkit.getWorld("map"), 40, 70, 40, 0, 0);
		seconds(1);
		// Unlike during the protection phase, the new X stays.
		assertEquals(40, alice.location.getX());
	}
}
