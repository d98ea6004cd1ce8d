/*
 * Teleports a spectator to a match player picked in the "Teleporter" inventory. The head's display
 * name, set by InteractListener, is the name looked up; the teleport happens only while that
 * player is still in QSG.ingameplayers.
 */
package me.dornetor.qsg.listeners;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class KompassListener implements Listener {

	private SwiftyQSG plugin;
	
	public KompassListener(SwiftyQSG plugin){
		this.plugin=plugin;
	}
	
	@EventHandler
	public void onKompass(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equalsIgnoreCase("§5Teleporter")){
			// Slot and raw slot are equal only in the top inventory, so clicks in the clicker's
			// own inventory are ignored.
			if(e.getSlot()==e.getRawSlot()){
				if(e.getCurrentItem()!=null){
					if(e.getCurrentItem().hasItemMeta()){
						Player t = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
						
						// A player who died or left is no longer listed, so a stale head gives a
						// message instead.
						if(QSG.ingameplayers.contains(t)){
							p.teleport(t);
							p.playSound(t.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						} else {
							p.sendMessage(QSG.prefix+"§cDieser Spieler ist nicht mehr online oder tot!");
						}
					}
				}
			}
		}
	}
	
}
