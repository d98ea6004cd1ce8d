package me.dornetor.qsg.utils;

import me.dornetor.qsg.SwiftyQSG;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar {
	
	// 1.8 has no API for the action bar: it is the chat packet at position 2, sent again every second
	// while more than a second of the time is left
	public static void sendActionBarTime(Player p, String msg, int ticks) {
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(msg), (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		// Example: ticks 60 sends at 0, 20 and 40 ticks; 20 or less sends once.
		if(ticks > 20) {
			// Each run schedules the next one on the main thread, so no thread holds the loop.
			Bukkit.getScheduler().scheduleSyncDelayedTask(SwiftyQSG.pl, new Runnable() {
				
				@Override
				public void run() {
					sendActionBarTime(p, msg, ticks - 20);
				}
			}, 20);
		}
	}
	
}
