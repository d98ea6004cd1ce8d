/*
 * Joining a running round makes the joiner a hidden spectator; the three players are set up once
 * and shared by all tests. The tests cover the silent join, the spectator kit and sidebar, the
 * leave item, the head teleporter with a player who quits, and chat kept among spectators.
 */
package me.dornetor.qsg;

import static me.dornetor.qsg.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Alice and Bob play; Dave joins while the game runs. */
public class SpectatorTest {

	static Player alice, bob, dave;

	@BeforeAll
	public static void play() throws Exception {
		start(true);
		alice = game();
		bob = Bukkit.getPlayerExact("Bob");
		dave = join("Dave");
	}

	@Test
	public void joinsHiddenAndFlyingAtSpawnOne() {
		// Neither the plugin's join message nor the vanilla one is broadcast.
		assertEquals(0, count("[all] §9>> §7Der Spieler §rDave §7hat das Spiel betreten!") + count("[all] §eDave joined the game."));
		assertTrue(alice.hidden.contains(dave) && bob.hidden.contains(dave));
		assertTrue(dave.flying);
		assertEquals("map 10.0 70.0 10.0", dave.location.toString());
		assertEquals(Material.COMPASS, dave.inventory.getItem(0).getType());
		assertEquals(Material.SKULL_ITEM, dave.inventory.getItem(8).getType());
		assertTrue(sidebar(dave).contains("§fRunden-Kills:|§c0|§c|§fSpieler:|§b2"));
	}

	@Test
	public void leaveItemSendsToLobby() {
		dave.held = 8;
		server.rightClick(dave);
		assertEquals(1, count("[Dave -> BungeeCord] Connect lobby-1"));
	}

	@Test
	public void teleporterHeads() {
		dave.held = 0;
		server.rightClick(dave);
		// There is one head per player still in the round, in their order in ingameplayers.
		assertEquals("§5Teleporter: 0=SKULL_ITEM:3x1 \"Alice\" 1=SKULL_ITEM:3x1 \"Bob\"", dave.open.toString());
		server.click(dave, 1);
		assertEquals(bob.location.toString(), dave.location.toString());
		server.quit(bob);
		// After the quit, slot 1 no longer leads to a live player, and the quitter is out of
		// ingameplayers.
		server.click(dave, 1);
		assertEquals(QSG.prefix + "§cDieser Spieler ist nicht mehr online oder tot!", last(dave));
		assertEquals(Arrays.asList(alice), QSG.ingameplayers);
	}

	@Test
	public void spectatorChatOnlyToSpectators() {
		server.chat(dave, "psst");
		String line = "§c✘§f ┃§r Dave §8» §fpsst";
		// A spectator's chat line reaches spectators in this format and reaches no player in
		// either form.
		assertEquals(line, last(dave));
		assertFalse(alice.messages.contains(line) || alice.messages.contains("<Dave> psst"));
		server.chat(alice, "hallo");
		assertEquals(1, count("[all] <Alice> hallo"));
	}
}
