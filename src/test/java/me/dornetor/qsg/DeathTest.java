/*
 * A kill in a running round: the broadcast and the coins, the counters written to both tables, and
 * the killer healed and credited on the sidebar. The dead player is hidden from the killer and
 * respawns as a flying spectator at spawn 1 with the compass and the leave item.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.dornetor.qsg.MySQL.CoinsAPI;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class DeathTest {

	@Test
	public void killCountsAndDeadRespawnsAsSpectator() throws Exception {
		start(true);
		Player alice = game(), bob = Bukkit.getPlayerExact("Bob");
		alice.health = 7;
		server.kill(bob, alice);
		assertEquals(1, count("[all] " + QSG.prefix + "§cDer Spieler §aBob §cwurde von dem Spieler §aAlice §cgetötet!"));
		// The vanilla death message is replaced, not sent as well.
		assertEquals(0, count("[all] Bob was slain by Alice"));
		assertTrue(bob.messages.contains(QSG.CoinsPrefix + "§2+§e50") && alice.messages.contains(QSG.CoinsPrefix + "§2+§e5"));
		String a = alice.getUniqueId().toString(), b = bob.getUniqueId().toString();
		// The coins started empty, so these are the kill's amounts: 5 to the killer and 50 to the
		// player killed.
		assertEquals("5 50", CoinsAPI.getCoins(a) + " " + CoinsAPI.getCoins(b));
		assertEquals("1 1 1 0", StatsAPI.getTode(b) + " " + StatsAPI.getPlayedGames(b) + " " + StatsAPI.getKills(a) + " " + StatsAPI.getTode(a));
		// The killer is healed from 7 back to 20.
		assertEquals(20, alice.health);
		assertEquals(1, QSG.kills.get(alice));
		assertTrue(sidebar(alice).contains("§fRunden-Kills:|§c1|"));
		assertTrue(alice.hidden.contains(bob));

		assertTrue(bob.flying);
		assertEquals("map 10.0 70.0 10.0", bob.location.toString());
		assertEquals(Material.COMPASS, bob.inventory.getItem(0).getType());
		assertEquals("§e➽ §cVerlassen", bob.inventory.getItem(8).getItemMeta().getDisplayName());
	}
}
