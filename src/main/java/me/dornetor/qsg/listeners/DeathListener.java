/*
 * Handles a player's death and respawn during a match. On death the player is removed from
 * QSG.ingameplayers, coins and stats are credited when the matching MySQL connection is up, and a
 * killer is rewarded, healed and has their count in QSG.kills raised. Visibility is then reset so
 * the dead player sees and is seen only by players outside the match. On respawn the player is
 * made a flying spectator, with a one-tick guard list so each player's respawn is handled once.
 */
package me.dornetor.qsg.listeners;

import java.util.ArrayList;

import me.dornetor.qsg.MySQL.CoinsAPI;
import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.Locations;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DeathListener implements Listener {

	private SwiftyQSG plugin;
	
	public DeathListener(SwiftyQSG plugin){
		this.plugin=plugin;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		e.setDeathMessage(null);
		if(e.getEntityType()==EntityType.PLAYER){
			Player p = e.getEntity();
			// Items drop at the death spot instead of staying with the dead player.
			e.setKeepInventory(false);
			
			// Hides the dead player from everyone first; the loop at the end makes them visible
			// again only to non-players.
			for(Player all : Bukkit.getOnlinePlayers()){
				all.hidePlayer(p);
			}
			
			// Must happen before the closing loop, which then counts the dead player as a
			// spectator and shows them to themselves and the others.
			QSG.ingameplayers.remove(p);
			
			if(MySQLCoins.isConnected()){
				CoinsAPI.addCoins(p.getUniqueId().toString(), 50);
				p.sendMessage(QSG.CoinsPrefix+"§2+§e50");
			}
			
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
			
			if(MySQLStats.isConnected()){
				StatsAPI.addTode(p.getUniqueId().toString(), 1);
				StatsAPI.addPlayedGames(p.getUniqueId().toString(), 1);
			}
			
			if(p.getKiller() instanceof Player){
				
				Player t = p.getKiller();
				
				if(MySQLCoins.isConnected()){
					CoinsAPI.addCoins(t.getUniqueId().toString(), 5);
					t.sendMessage(QSG.CoinsPrefix+"§2+§e5");
				}
				
				t.setHealth(20);
				
				t.playSound(t.getLocation(), Sound.LEVEL_UP, 1, 1);
				
				if(MySQLStats.isConnected()){
					StatsAPI.addKills(t.getUniqueId().toString(), 1);
				}
				
				Bukkit.broadcastMessage(QSG.prefix+"§cDer Spieler §a"+p.getName()+" §cwurde von dem Spieler §a"+t.getName()+" §cgetötet!");
				
				// A first kill stores 1; later kills read, add one and store again, e.g. 2 becomes
				// 3.
				if(!QSG.kills.containsKey(t)){
					QSG.kills.put(t, 1);
				} else {
					int kills = QSG.kills.get(t);
					QSG.kills.remove(t);
					kills=kills+1;
					QSG.kills.put(t, kills);
				}
				
			} else {
				Bukkit.broadcastMessage(QSG.prefix+"§cDer Spieler §a"+p.getName()+" §cist gestorben!");
			}
			
			// Spectators and the dead player see each other, while players still in the match keep
			// the dead player hidden.
			for(Player all : Bukkit.getOnlinePlayers()){
				if(!QSG.ingameplayers.contains(all)){
					all.showPlayer(p);
					p.showPlayer(all);
				}
			}
		}
	}

	// Players whose respawn was handled during the current tick
	private ArrayList<Player> respawns = new ArrayList<Player>();
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		
		// Guards against handling the same player's respawn twice within one tick; the entry is
		// cleared one tick later by remrespawns.
		if(!respawns.contains(p)){
			// Added before the work so a second respawn event for the same player in this tick is
			// skipped.
			respawns.add(p);
			remrespawns(p);
			QSG.setIngameScoreBoard();
			QSG.setSpectatorScoreBoard();
			
			p.setAllowFlight(true);
			p.setFlying(true);
			// Fly mode is enabled just before, so the spectator can move freely from this spawn.
			p.teleport(Locations.getSpawn(1));
			QSG.specinventar(p);
		}
	}
	
	/**
	 * Removes the player from respawns after a 1-tick delay on the main thread.
	 */
	private void remrespawns(Player p){
		Bukkit.getScheduler().scheduleSyncDelayedTask(SwiftyQSG.pl, new Runnable() {
			
			@Override
			public void run() {
				// Runs one tick after scheduling, which lets the player's next respawn be handled
				// again.
				respawns.remove(p);
			}
		}, 1);
	}
	
}
