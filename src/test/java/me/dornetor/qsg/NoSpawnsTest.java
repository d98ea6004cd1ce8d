/*
 * If the lobby countdown runs out with no spawns set, every player is kicked with the warning, the
 * server stops and the stats connection is closed.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.utils.QSG;

import org.junit.jupiter.api.Test;

public class NoSpawnsTest {

	@Test
	public void everyoneKickedAndServerDown() throws Exception {
		start(true);
		join("Alice");
		join("Bob");
		seconds(61);
		assertEquals(1, count("[kick Alice] " + QSG.prefix + "§4Es sind keine Spawns gesetzt!"));
		assertEquals(1, count("[kick Bob] " + QSG.prefix + "§4Es sind keine Spawns gesetzt!"));
		assertTrue(server.players.isEmpty() && server.stopped);
		assertFalse(MySQLStats.isConnected());
	}
}
