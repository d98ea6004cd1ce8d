/*
 * Runs a fifteen-second warm-up countdown before a match, driven by a repeating scheduler task
 * stored in a static map. start() sets the shared QSG flags and counter, then schedules the task,
 * which each second announces the time left, plays sounds and shows the seconds as player levels.
 * At zero the task switches the QSG state to in-game and calls IngameRunnable. playercheck() stops
 * a running countdown when too few players remain and returns everyone to the lobby.
 */
package me.dornetor.qsg.utils;

import java.util.HashMap;

import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Schutzzeit {

	/**
	 * Holds the countdown task under the key "schutzzeit" so that both the task itself and
	 * playercheck() can cancel it.
	 */
	public static HashMap<String, BukkitRunnable> sz = new HashMap<String, BukkitRunnable>();
	public Schutzzeit(SwiftyQSG plugin) {
		this.plugin = plugin;
	}
	private static SwiftyQSG plugin;
	
	public static void start() {
		// The szisstarted flag keeps a second call from scheduling a parallel countdown.
		if(QSG.szisstarted == false) {
			QSG.szisstarted = true;
			QSG.schutzzeit = 15;
			Bukkit.broadcastMessage(QSG.prefix + "§eDie Aufwärmphase wurde gestartet!");
			sz.put("schutzzeit", new BukkitRunnable() {
				@Override
				public void run() {
					// Checked first, so the zero tick ends the phase instead of showing 0. The
					// task cancels itself through the map and returns before decrementing.
					if(QSG.schutzzeit == 0) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.setLevel(0);
						}
						sz.get("schutzzeit").cancel();
						sz.remove("schutzzeit");
						Bukkit.broadcastMessage(QSG.prefix + "§eDas Spiel startet jetzt!");
						QSG.lobby = false;
						QSG.cdisstarted = false;
						QSG.joinable = false;
						QSG.szisstarted = false;
						QSG.ingame = true;
						QSG.canmove = true;
						IngameRunnable.GameRunnable();
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
						}
						return;
					}
					if(QSG.schutzzeit == 15) {
						Bukkit.broadcastMessage(QSG.prefix + "§7Die Aufwärmphase endet in §e15 §7Sekunden!");
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
					}
					if(QSG.schutzzeit == 10) {
						Bukkit.broadcastMessage(QSG.prefix + "§7Die Aufwärmphase endet in §e10 §7Sekunden!");
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
					}
					// Counts 5 to 4 take this branch and 3 to 1 take the next, with the same
					// message and sound.
					if(QSG.schutzzeit <= 5 && QSG.schutzzeit > 3) {
						Bukkit.broadcastMessage(QSG.prefix + "§7Die Aufwärmphase endet in §e" + QSG.schutzzeit + " §7Sekunden!");
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
						}
					}else if(QSG.schutzzeit <= 3) {
						Bukkit.broadcastMessage(QSG.prefix + "§7Die Aufwärmphase endet in §e" + QSG.schutzzeit + " §7Sekunden!");
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
						}
					}
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.setLevel(QSG.schutzzeit);
					}
					QSG.schutzzeit--;
				}
			});
			// A delay of 0 and a period of 20 ticks run the task once per second on a server at 20
			// ticks per second, so the first run shows 15.
			sz.get("schutzzeit").runTaskTimer(SwiftyQSG.pl, 0L, 20L);
		}
	}
	
	public static Integer get() {
		return QSG.schutzzeit;
	}
	
	public static void playercheck() {
		// One online player is left out of the count. For example, with needplayerstostart at 4
		// and 4 players online, 3 < 4, so the countdown stops and need is 1.
		if((Bukkit.getOnlinePlayers().size() - 1) < QSG.needplayerstostart) {
			QSG.szisstarted = false;
			int need = QSG.needplayerstostart - (Bukkit.getOnlinePlayers().size() -1);
			Bukkit.broadcastMessage(QSG.prefix + "§cEs wird noch auf " + need + " Spieler gewartet....");
			sz.get("schutzzeit").cancel();
			sz.remove("schutzzeit");
			QSG.schutzzeit = 15;
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.setLevel(15);
				all.teleport(Locations.getLobbySpawn());
				QSG.canmove = true;
				QSG.ingame = false;
				QSG.ingameplayers.clear();
				QSG.lobby = true;
				QSG.setPlayerScoreBoard(all);
			}
		}
	}
}
