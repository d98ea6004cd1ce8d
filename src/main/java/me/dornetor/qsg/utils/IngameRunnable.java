/*
 * Polls the players still in the round once per second and ends the round when one or none remain.
 * With a single survivor it credits coins and stats while the databases are connected, announces
 * the win and makes all online players visible to each other. It then calls QSG.rundenende. With
 * nobody left it ends the round directly. The task is stored in QSG.ingamerunnable under
 * "IngameRunnable" so it can cancel itself.
 */
package me.dornetor.qsg.utils;

import me.dornetor.qsg.MySQL.CoinsAPI;
import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class IngameRunnable
{
	private static SwiftyQSG plugin;
	
	public IngameRunnable(SwiftyQSG pl)
	{
		plugin = pl;
	}
	
	public static void GameRunnable()
	{
		QSG.ingamerunnable.put("IngameRunnable", new BukkitRunnable()
		{
			
			@Override
			public void run()
			{
				if(QSG.ingameplayers.size() == 1)
				{
					// The winner gets 50 and then 150 coins, 200 in total, only while the coin
					// database is connected.
					Player t = QSG.ingameplayers.get(0);
					if(MySQLCoins.isConnected())
					{
						CoinsAPI.addCoins(t.getUniqueId().toString(), 50);
						t.sendMessage(QSG.CoinsPrefix + "§2+§e50");
						
					}
					t.playSound(t.getLocation(), Sound.LEVEL_UP, 1, 1);
					if(MySQLCoins.isConnected())
					{
						CoinsAPI.addCoins(t.getUniqueId().toString(), 150);
						t.sendMessage(QSG.CoinsPrefix + "§2+§e150");
					}
					t.playSound(t.getLocation(), Sound.LEVEL_UP, 1, 1);
					t.playSound(t.getLocation(), Sound.LEVEL_UP, 1, 1);
					// The win is also counted as one played game.
					if(MySQLStats.isConnected())
					{
						StatsAPI.addWonGames(t.getUniqueId().toString(), 1);
						StatsAPI.addPlayedGames(t.getUniqueId().toString(), 1);
					}
					Bukkit.broadcastMessage(QSG.prefix + "§eDer Spieler §4"
						+ t.getName() + " §ehat die QSG-Runde gewonnen!");
					// The nested loop shows every online player to every other, undoing any
					// earlier hiding.
					for(Player all : Bukkit.getOnlinePlayers())
					{
						for(Player alle : Bukkit.getOnlinePlayers())
						{
							all.showPlayer(alle);
							alle.showPlayer(all);
						}
						all.playSound(all.getLocation(), Sound.ENDERDRAGON_DEATH, 1, 1);
					}
					QSG.ingamerunnable.get("IngameRunnable").cancel();
					QSG.ingamerunnable.remove("IngameRunnable");
					QSG.rundenende();
					return;
				}else if(QSG.ingameplayers.size() < 1)
				{
					QSG.ingamerunnable.get("IngameRunnable").cancel();
					QSG.ingamerunnable.remove("IngameRunnable");
					QSG.rundenende();
				}
			}
		});
		// The first check runs one tick after scheduling, then every 20 ticks.
		QSG.ingamerunnable.get("IngameRunnable").runTaskTimer(SwiftyQSG.pl, 1L, 20L);
	}
}
