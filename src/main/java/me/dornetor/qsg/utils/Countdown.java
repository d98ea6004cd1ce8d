/*
 * Runs the 60-second lobby countdown as a repeating Bukkit task that ticks once per second. Each
 * tick it announces milestones and mirrors the remaining seconds on every player's XP level. At
 * zero it switches the QSG flags to the game state and teleports players to the map spawns. The
 * task is kept in cd under "countdown", so reset, playercheck and the task itself cancel it
 * through that entry. QSG.cdisstarted stops a second countdown from starting while one runs.
 */
package me.dornetor.qsg.utils;

import java.util.HashMap;

import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown
{
	/**
	 * Only the key "countdown" is used here; the entry is removed whenever the task is cancelled,
	 * so a later start can put in a fresh task.
	 */
	public static HashMap<String, BukkitRunnable> cd = new HashMap<String, BukkitRunnable>();
	private static SwiftyQSG plugin;
	
	public Countdown(SwiftyQSG pl)
	{
		plugin = pl;
	}
	
	public static void start()
	{
		if(!QSG.cdisstarted)
		{
			QSG.cdisstarted = true;
			QSG.countdown = 60;
			Bukkit.broadcastMessage(QSG.prefix + "§eDer Countdown wurde gestartet!");
			cd.put("countdown", new BukkitRunnable()
			{
				
				@Override
				public void run()
				{
					// At zero the task cancels itself and clears the lobby, countdown, join and
					// move flags; the return skips the decrement.
					if(QSG.countdown == 0)
					{
						cd.get("countdown").cancel();
						cd.remove("countdown");
						QSG.lobby = false;
						QSG.cdisstarted = false;
						QSG.joinable = false;
						QSG.canmove = false;
						// Two or more saved spawns are needed; otherwise every player is kicked
						// and the server shuts down.
						if(Locations.canTpToSpawns())
						{
							QSG.teleport();
							Schutzzeit.start();
							for(Player all : Bukkit.getOnlinePlayers())
							{
								all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
								all.getInventory().clear();
								QSG.ingameplayers.add(all);
							}
							QSG.setIngameScoreBoard();
							QSG.setSpectatorScoreBoard();
						}else
						{
							for(Player all : Bukkit.getOnlinePlayers())
							{
								all.kickPlayer(QSG.prefix + "§4Es sind keine Spawns gesetzt!");
							}
							Bukkit.shutdown();
						}
						return;
					}
				if(QSG.countdown == 30)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§7Das Spiel startet in §e30 §7Sekunden!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
				}
				if(QSG.countdown == 15)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§7Das Spiel startet in §e15 §7Sekunden!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
				}
				if(QSG.countdown == 10)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§7Das Spiel startet in §e10 §7Sekunden!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					Bukkit.broadcastMessage(QSG.prefix + "§eSpieler online§8: §b" + Bukkit.getOnlinePlayers().size() + "/24");
					Bukkit.broadcastMessage(QSG.prefix + "§eMap: §b" + Locations.getMapwithoutColorCodes());
					Bukkit.broadcastMessage(QSG.prefix + "§eProgrammiert von: §cNovaCoder");
				}
				// From 5 down to 1 each second is announced; 0 never gets here because of the
				// return above.
				if(QSG.countdown <= 5)
				{
					Bukkit.broadcastMessage(QSG.prefix + "§7Das Spiel startet in §e" +	QSG.countdown + " §7Sekunden!");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
					}
				}
				// Starting from 60 the XP level shows 60, 59, ... 1; the zero branch fires on the
				// 61st run, 60 seconds after start.
				for(Player all : Bukkit.getOnlinePlayers())
				{
					all.setLevel(QSG.countdown);
				}
					QSG.countdown--;
				}
			});
			     // Delay 0 runs the first tick at once, then every 20 ticks, which is one second
			     // at the server's normal tick rate.
			     cd.get("countdown").runTaskTimer(SwiftyQSG.pl, 0L, 20L);
		}
	}
	
	public static Integer get()
	{
		return QSG.countdown;
	}
	
	/**
	 * Cancels a running countdown and restarts it from 60 when the online count minus one still
	 * meets needplayerstostart. Otherwise, or when none was running, it broadcasts how many
	 * players are missing. Example: need 4 with 3 online gives 4 - (3 - 1) = 2 missing.
	 */
	public static void reset()
	{
		if(QSG.cdisstarted)
		{
			cd.get("countdown").cancel();
			cd.remove("countdown");
			QSG.cdisstarted = false;
			QSG.countdown = 60;
				if(Bukkit.getOnlinePlayers().size() - 1 >= QSG.needplayerstostart)
				{
					start();
				}else
				{
					int need = QSG.needplayerstostart - (Bukkit.getOnlinePlayers().size() - 1);
					Bukkit.broadcastMessage(QSG.prefix + "§cEs wird noch auf " + need + " Spieler gewartet....");
				}
		}else
		{
			int need = QSG.needplayerstostart - (Bukkit.getOnlinePlayers().size() - 1);
			Bukkit.broadcastMessage(QSG.prefix + "§cEs wird noch auf " + need + " Spieler gewartet....");
		}
	}
	
	/**
	 * Does nothing while online players minus one meet the requirement. Otherwise it cancels the
	 * task, clears ingameplayers and returns every online player to the lobby state with level 60
	 * and a lobby scoreboard.
	 */
	public static void playercheck()
	{
		if(Bukkit.getOnlinePlayers().size() - 1 >= QSG.needplayerstostart)
		{
			return;
		}else
		{
			QSG.cdisstarted = false;
			int need = QSG.needplayerstostart - (Bukkit.getOnlinePlayers().size() - 1);
			Bukkit.broadcastMessage(QSG.prefix + "§cEs wird noch auf " + need + " Spieler gewartet....");
			cd.get("countdown").cancel();
			cd.remove("countdown");
			QSG.countdown = 60;
			for(Player all : Bukkit.getOnlinePlayers())
			{
				all.setLevel(60);
				QSG.canmove = true;
				QSG.ingame = false;
				QSG.ingameplayers.clear();
				QSG.lobby = true;
				QSG.setPlayerScoreBoard(all);
			}
		}
	}
	
	/**
	 * Works only in the lobby. A running countdown above 10 is cut to 10. If none runs and enough
	 * players are online (counted without subtracting one), start() is called and the recursive
	 * call then takes the running branch to set 10.
	 */
	public static void forcestart(Player p)
	{
		if(!QSG.lobby)
		{
			p.sendMessage(QSG.prefix + "§cDas Spiel ist bereits gestartet!");
			return;
		}else
		{
			if(QSG.cdisstarted)
			{
				if(QSG.countdown > 10)
				{
					QSG.countdown = 10;
					p.sendMessage(QSG.prefix + "§aDu hast den Countdown auf 10 Sekunden gesetzt!");
				}else
				{
					p.sendMessage(QSG.prefix + "§cDer Countdown ist bereits auf 10 Skunden oder weniger!");
				}
			}else
			{
				if(Bukkit.getOnlinePlayers().size() >= QSG.needplayerstostart)
				{
					// start() sets cdisstarted itself and only runs while it is still false
					start();
					forcestart(p);
				}else
				{
					p.sendMessage(QSG.prefix + "§cEs sind nicht genügend Spieler vorhanden!");
				}
			}
		}
	}
}
