/*
 * Runs a restart countdown through the shared fields QSG.recd and QSG.restartcdisstarted. start
 * schedules a task once per second that announces the remaining time, sends every online player to
 * "Lobby-1" on each run and shuts the server down once recd reaches 0. The task is kept under the
 * key "countdown" so it can cancel itself and remove its entry.
 */
package me.dornetor.qsg.utils;

import java.util.HashMap;

import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RestartCD {
	
	private static SwiftyQSG plugin;
	public RestartCD(SwiftyQSG plugin) {
		RestartCD.plugin = plugin;
	}
	
	public static HashMap<String, BukkitRunnable> restartcd = new HashMap<String, BukkitRunnable>();
	
	public static void start() {
		// This class never clears the flag, so a second call does not schedule a second countdown.
		if(!QSG.restartcdisstarted) {
			QSG.restartcdisstarted = true;
			QSG.recd = 10;
			Bukkit.broadcastMessage(QSG.prefix+"§eDer Server startet in wenigen Sekunden neu!");
			restartcd.put("countdown", new BukkitRunnable() {
				public void run() {
					// With no start delay and a 20-tick period, runs at recd 10 to 1 announce at
					// 10 and at 5 to 1 (those also kill all entities), and the run at 0 shuts the
					// server down, about ten seconds after start.
					if(QSG.recd != 0) {
						if(QSG.recd == 10) {
							Bukkit.broadcastMessage(QSG.prefix+"§cDer Server startet in §e10 §cSekunden neu!");
						}
						if(QSG.recd <= 5) {
							Bukkit.broadcastMessage(QSG.prefix+"§cDer Server startet in §e"+QSG.recd+" §cSekunden neu!");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kill @e");
						}
						for(Player all : Bukkit.getOnlinePlayers()) {
							QSG.connect(all, "Lobby-1");
						}
						QSG.recd--;
					}else {
						Bukkit.broadcastMessage(QSG.prefix+"§cDer Server startet §ejetzt §cneu!");
						restartcd.get("countdown").cancel();
						restartcd.remove("countdown");
						Bukkit.shutdown();
					}
				}
			});
			restartcd.get("countdown").runTaskTimer(SwiftyQSG.pl, 0, 20);
		}
	}
	
	/**
	 * Returns the seconds left, read straight from QSG.recd.
	 */
	public static Integer get() {
		return QSG.recd;
	}

}
