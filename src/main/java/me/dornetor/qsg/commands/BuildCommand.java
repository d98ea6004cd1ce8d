/*
 * Handles the /build command for players. With no arguments and the qsg.build permission, it reads
 * QSG.isinbuild, calls QSG.setBuild in either case, and picks the leaving or entering message from
 * the state read before that call. Other senders and any arguments only get a message.
 */
package me.dornetor.qsg.commands;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

	private SwiftyQSG plugin;
	public BuildCommand(SwiftyQSG plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(args.length == 0) {
				if(p.hasPermission("qsg.build") == true) {
					// The state is checked before setBuild runs, so this branch means the player
					// was in build mode when the command started.
					if(QSG.isinbuild(p) == true) {
						QSG.setBuild(p);
						p.sendMessage(QSG.prefix + "§6Du bist nun nicht mehr im Bau-Modus!");
					}else {
						QSG.setBuild(p);
						p.sendMessage(QSG.prefix + "§6Du bist nun im Bau-Modus!");
					}
				}else {
					p.sendMessage(QSG.noperms);
				}
			}else {
				p.sendMessage("§cFür mehr Information gebe §e/qsg help §cein!");
			}
			
		}else {
			sender.sendMessage(QSG.prefix + "§4Dieser Befehl ist für die Kosole nicht zugängig!");
		}
		
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}

}
