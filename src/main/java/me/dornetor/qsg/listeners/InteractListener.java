/*
 * Reacts to right-clicks with two menu items and filters spectator chat. A named skull sends the
 * player to "lobby-1" through QSG.connect, and a named compass opens a 27-slot "Teleporter"
 * inventory with one head per player in QSG.ingameplayers, which KompassListener then handles.
 * Chat from players outside the match is cancelled while a game runs and resent only to other
 * non-players. Chat events arrive off the main thread, so the per-tick guard list is synchronized
 * and cleared by a main-thread task.
 */
package me.dornetor.qsg.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class InteractListener implements Listener {

	private SwiftyQSG plugin;
	
	public InteractListener(SwiftyQSG plugin){
		this.plugin=plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction()==Action.RIGHT_CLICK_AIR || e.getAction()==Action.RIGHT_CLICK_BLOCK){

			if(p.getItemInHand().getType()==Material.SKULL || p.getItemInHand().getType()==Material.SKULL_ITEM ){
				// hasItemMeta is checked first so items without meta skip the name comparison; the
				// name match ignores case.
				if(p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§e➽ §cVerlassen")){
					QSG.connect(p, "lobby-1");
				}
			}
			
			if(p.getItemInHand().getType()==Material.COMPASS){
				if(p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§5Teleporter")){
					Inventory inv = Bukkit.createInventory(null, 27, "§5Teleporter");
					// Runs for indices 0 to size-1, one head per player still in the match.
					for(int b = 0 ; b <= QSG.ingameplayers.size()-1 ; b = b + 1){
						Player t = QSG.ingameplayers.get(b);
						// Damage value 3 selects the player-head form of SKULL_ITEM.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
						SkullMeta skullm = (SkullMeta) skull.getItemMeta();
						skullm.setOwner(t.getName());
						// KompassListener finds the target by this display name, so it must stay
						// the exact player name.
						skullm.setDisplayName(t.getName());
						skull.setItemMeta(skullm);
						inv.addItem(skull);
					}
					p.openInventory(inv);
				}
			}
			
		}
	}
	
	// Players whose chat message was handled during the current tick
	public List<Player> chats = Collections.synchronizedList(new ArrayList<Player>());
	
	@EventHandler
	public void Chat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// Handles each player's chat at most once per tick; remchats clears the entry one tick later.
		if(!chats.contains(p)){
			chats.add(p);
			remchats(p);
			
			if(!QSG.ingameplayers.contains(p)){
				
				// Spectators only chat with other spectators while a game is running
				if(QSG.ingame == true){
					// Cancelling stops normal delivery to everyone; the loop below then sends the
					// message only to players outside the match. Chat from match players, and
					// spectator chat while no game runs, is left untouched.
					e.setCancelled(true);
					for(Player all : Bukkit.getOnlinePlayers()){
						if(!QSG.ingameplayers.contains(all)){
							String msg = e.getMessage();
							all.sendMessage("§c✘§f ┃§r "+p.getDisplayName()+" §8» §f"+msg);
						}
					}
				}
				
			}
			
		}
	}
	
	private void remchats(Player p) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(SwiftyQSG.pl, new Runnable() {
			
			@Override
			public void run() {
				// Executes on the main thread one tick later, allowing the player's next chat to
				// be handled.
				chats.remove(p);
			}
		}, 1);
	}
	
}
