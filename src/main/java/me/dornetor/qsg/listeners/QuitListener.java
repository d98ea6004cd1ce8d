/*
 * Updates match state when a player leaves. A player still in the match is removed, counted as a
 * death when the stats database is connected, and the scoreboards are refreshed. The quit message
 * depends on whether the player was in the match or the lobby phase. When too few players would
 * remain, the countdown or the protection phase is told to recheck, and visibility with everyone
 * is restored.
 */
package me.dornetor.qsg.listeners;

import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.Countdown;
import me.dornetor.qsg.utils.QSG;
import me.dornetor.qsg.utils.Schutzzeit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	private SwiftyQSG plugin;
	
	public QuitListener(SwiftyQSG plugin){
		this.plugin=plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if(QSG.ingameplayers.contains(p)){
			
			e.setQuitMessage(QSG.quitmsg(p.getDisplayName()));
			
			QSG.ingameplayers.remove(p);
			
			if(MySQLStats.isConnected()){
				StatsAPI.addTode(p.getUniqueId().toString(), 1);
			}
			
			QSG.setIngameScoreBoard();
			QSG.setSpectatorScoreBoard();
			
		} else {
			if(QSG.lobby){
				e.setQuitMessage(QSG.quitmsg(p.getDisplayName()));
			} else {
				// A single space rather than null gives a blank quit line here.
				e.setQuitMessage(" ");
			}
		}
		// The quitting player is still counted as online here
		if(Bukkit.getOnlinePlayers().size()-1<QSG.needplayerstostart){
			// Only the phase that is running is checked; the countdown takes priority if both
			// flags are set.
			if(QSG.cdisstarted){
				Countdown.playercheck();
			} else if(QSG.szisstarted){
				Schutzzeit.playercheck();
			}
		}
		// Undoes any hiding from death or spectator joins in both directions.
		for(Player all : Bukkit.getOnlinePlayers()){
			all.showPlayer(p);
			p.showPlayer(all);
		}
	}
	
}
