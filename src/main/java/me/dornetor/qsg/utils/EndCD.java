/*
 * Runs the 15-second end-of-round countdown, announces the winner and shows the remaining seconds
 * on XP levels. At zero it sends each online player to "Lobby-1" through QSG.connect and hands
 * over to RestartCD. QSG.endcdisstarted guards against a second run. The task is kept in ecd under
 * "countdown" so it can cancel itself.
 */
package me.dornetor.qsg.utils;

import java.util.HashMap;

import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EndCD
{
	public static HashMap<String, BukkitRunnable> ecd = new HashMap<String, BukkitRunnable>();
	private static SwiftyQSG plugin;
	
	public EndCD(SwiftyQSG pl)
	{
		plugin = pl;
	}
	
	public static void start()
	{
		if(!QSG.endcdisstarted)
		{
			QSG.endcdisstarted = true;
			QSG.endcd = 15;
			Bukkit.broadcastMessage(QSG.prefix + "§eDer Server startet in wenigen Sekunden neu!");
			ecd.put("countdown", new BukkitRunnable()
			{
				
				@Override
				public void run()
				{
					// At zero the players are moved and RestartCD is started before the task
					// cancels itself; the return skips the decrement.
					if(QSG.endcd == 0)
					{
						for(Player all : Bukkit.getOnlinePlayers())
						{
							QSG.connect(all, "Lobby-1");
						}
						Bukkit.broadcastMessage(QSG.prefix + "§cDer Server startet §ejetzt §cneu!");
						ecd.get("countdown").cancel();
						ecd.remove("countdown");
						RestartCD.start();
						return;
					}
				// The task first runs with no delay right after endcd is set to 15, so this
				// message appears immediately.
				if(QSG.endcd == 15)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§cDer Server startet in §e15 §cSekunden neu!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
				}
				if(QSG.endcd == 10)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§cDer Server startet in §e10 §cSekunden neu!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					Bukkit.broadcastMessage(QSG.prefix);
					// The winner shown is the first entry of ingameplayers.
					Bukkit.broadcastMessage(QSG.prefix + "§eGewinner§8: §b" + QSG.ingameplayers.get(0).getName());
					Bukkit.broadcastMessage(QSG.prefix);
						
				}
				if(QSG.endcd <= 5)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§cDer Server startet in §e" + QSG.endcd + " §cSekunden neu!");
				}
				for(Player all : Bukkit.getOnlinePlayers())
				{
					all.setLevel(QSG.endcd);
				}
					QSG.endcd--;
				}
			});
			     ecd.get("countdown").runTaskTimer(SwiftyQSG.pl, 0L, 20L);
		}
	}
	
	public static Integer get()
	{
		return QSG.endcd;
	}
}
