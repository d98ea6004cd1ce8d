/*
 * Handles /start for players. With the qsg.start permission and no arguments, it passes the player
 * to Countdown.forcestart. The permission is checked before the argument count, so a player
 * without qsg.start gets QSG.noperms even when arguments are given.
 */
package me.dornetor.qsg.commands;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.Countdown;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

	private SwiftyQSG plugin;
	public StartCommand(SwiftyQSG plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("qsg.start") == true) {
				if(args.length == 0) {
					Countdown.forcestart(p);
				}else {
					p.sendMessage(QSG.prefix + "§cFür mehr Information gebe §e/qsg help §cein!");
				}
			}else {
				p.sendMessage(QSG.noperms);
			}
			
		}else {
			// The refusal is written to the server console, whatever non-player sent the command.
			Bukkit.getConsoleSender().sendMessage(QSG.prefix + "§4Dieser Befehl ist für die Kosole nicht zugängig!");
		}
		
		return true;
	}

}
