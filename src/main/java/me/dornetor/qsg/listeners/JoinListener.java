/*
 * Sets up each joining player for the lobby or as a spectator. It sends a "GetServer" request on
 * the BungeeCord channel, teleports to the lobby spawn and freezes time in the lobby and map
 * worlds, or broadcasts a warning when those locations are missing. A one-tick guard in QSG.joins
 * makes the rest run once per player. While QSG.joinable holds, the player gets scoreboards, the
 * lobby inventory, and either starts the countdown or learns how many players are still missing;
 * otherwise they become a hidden, flying spectator.
 */
package me.dornetor.qsg.listeners;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.Countdown;
import me.dornetor.qsg.utils.Locations;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	private SwiftyQSG plugin;
	
	public JoinListener(SwiftyQSG plugin){
		this.plugin=plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		// Ask the BungeeCord proxy for the name of this server
		ByteArrayOutputStream b = new ByteArrayOutputStream();
	    DataOutputStream out = new DataOutputStream(b);
	    try {
	      // writeUTF prefixes the string with its length, the framing the BungeeCord plugin
	      // channel reads.
	      out.writeUTF("GetServer");
	    } catch (IOException ex) {
	      ex.printStackTrace();
	    }

	    p.sendPluginMessage(SwiftyQSG.pl, "BungeeCord", b.toByteArray());
	    
		if(Locations.lobbyset()){
			Location loc = Locations.getLobbySpawn();
			p.teleport(loc);
			// Turning off the daylight cycle and setting time to 0 keeps the lobby world at a
			// fixed time.
			Bukkit.getWorld(Locations.getLobbyMapwithoutColorCodes()).setGameRuleValue("doDaylightCycle", "false");
			Bukkit.getWorld(Locations.getLobbyMapwithoutColorCodes()).setTime(0);
		} else {
			Bukkit.broadcastMessage(QSG.prefix+"§4Es ist kein Lobby-Spawn gesetzt!");
		}
		
		if(Locations.canTpToSpawns()){
			Bukkit.getWorld(Locations.getMapwithoutColorCodes()).setGameRuleValue("doDaylightCycle", "false");
			Bukkit.getWorld(Locations.getMapwithoutColorCodes()).setTime(0);
		} else {
			Bukkit.broadcastMessage(QSG.prefix+"§4Es sind keine Spawns gesetzt!");
		}
		
		if(!QSG.joins.contains(p)){
			// Removed again by remjoins one tick later, so repeated join events in that tick are
			// skipped.
			QSG.joins.add(p);
			remjoins(p);
			
			p.setLevel(60);
			p.setGameMode(GameMode.SURVIVAL);
			p.setHealth(20.0);
			p.setFoodLevel(20);
			QSG.setActionBar();
			
			// Resets the kill count that DeathListener increments.
			QSG.kills.put(p, 0);
			
			if(QSG.joinable){
				
				for(Player all : Bukkit.getOnlinePlayers()){
					QSG.setPlayerScoreBoard(all);
				}

				e.setJoinMessage(QSG.joinmsg(p.getDisplayName()));
				
				QSG.inventar(p);
				
				// Checks only when no countdown is running, so further joins don't restart it.
				if(!QSG.cdisstarted){
					if(Bukkit.getOnlinePlayers().size()>=QSG.needplayerstostart){
						Countdown.start();
					} else {
						// For example with 4 needed and 3 online, the broadcast says 1 more player
						// is awaited.
						int need = QSG.needplayerstostart - Bukkit.getOnlinePlayers().size();
						Bukkit.broadcastMessage(QSG.prefix+"§cEs wird noch auf §e"+need+" §cSpieler gewartet...");
					}
				}
				
				if(!Locations.canTpToSpawns()){
					Bukkit.broadcastMessage(QSG.prefix+"§4Es sind keine Spawns gesetzt!");
					World map = Bukkit.getWorld(Locations.getMapwithoutColorCodes());
					// getWorld can return null for an unknown name, so time is only set when the
					// world exists.
					if(map != null){
						map.setGameRuleValue("doDaylightCycle", "false");
						map.setTime(0);
					}
				}
				
			} else {
				
				// Game already running: join as spectator
				e.setJoinMessage(null);
				
				QSG.setSpectatorScoreBoard();
				
				for(Player all : Bukkit.getOnlinePlayers()){
					// Hidden from everyone so match players cannot see the new spectator.
					all.hidePlayer(p);
				}
				
				p.setAllowFlight(true);
				p.setFlying(true);
				p.teleport(Locations.getSpawn(1));
				QSG.specinventar(p);
			}
	
		}
		
	}
	
	private void remjoins(Player p){
		Bukkit.getScheduler().scheduleSyncDelayedTask(SwiftyQSG.pl, new Runnable() {
			
			@Override
			public void run() {
				QSG.joins.remove(p);
			}
		}, 1);
	}
	
}
