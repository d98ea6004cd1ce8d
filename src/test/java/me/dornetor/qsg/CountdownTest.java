/*
 * Follows the 60-second lobby countdown with two players: the announcements and the level bar
 * showing the seconds left, then the teleport to the spawns, the in-game list, the cleared
 * inventory and the sidebar. It ends with the hold on movement during the protection phase.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class CountdownTest {

	@Test
	public void countsDownThenTeleportsAndHolds() throws Exception {
		start(true);
		Player alice = spawns(), bob = join("Bob");
		// 30.1 s is 602 ticks, just past the 30-second announcement.
		seconds(30.1);
		assertEquals(1, count("[all] " + QSG.prefix + "§7Das Spiel startet in §e30 §7Sekunden!"));
		assertEquals(30, bob.level);
		seconds(30);
		for(String line : new String[] {"§7Das Spiel startet in §e15 §7Sekunden!", "§7Das Spiel startet in §e10 §7Sekunden!",
				"§eSpieler online§8: §b2/24", "§eMap: §bmap", "§eProgrammiert von: §cNovaCoder", "§7Das Spiel startet in §e5 §7Sekunden!",
				"§7Das Spiel startet in §e1 §7Sekunden!", "§eDie Aufwärmphase wurde gestartet!"}) {
			assertEquals(1, count("[all] " + QSG.prefix + line), line);
		}
		// Players go to the spawns in join order, the first to spawn 1 and the second to spawn 2.
		assertEquals("map 10.0 70.0 10.0", alice.location.toString());
		assertEquals("map 20.0 70.0 20.0", bob.location.toString());
		assertEquals(Arrays.asList(alice, bob), QSG.ingameplayers);
		assertArrayEquals(new Object[36], bob.inventory.getContents());
		assertTrue(sidebar(bob).contains("§fRunden-Kills:|§c0|§c|§fSpieler:|§b2"));

		bob.location = new Location(Bukkit.getWorld("map"), 40, 75, 40, 30, 5);
		seconds(0.5);
		// Moving away is reset to the spawn's X and Z, while the new height and yaw stay.
		assertEquals("map 20.0 75.0 20.0 30.0", bob.location.toString() + " " + bob.location.getYaw());
	}
}
