/*
 * Handles /qsg for players. With no arguments it prints the plugin's version and authors. With one
 * argument it matches the subcommand regardless of case and runs help, setlobbyspawn, setspawn or
 * permissions. Help output depends on which permissions the player has. Setting spawns and listing
 * permissions need qsg.admin, and the spawns go to Locations. Two or more arguments fall through
 * without any reply.
 */
package me.dornetor.qsg.commands;

import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.Locations;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QSGCommand implements CommandExecutor {

	private SwiftyQSG plugin;
	public QSGCommand(SwiftyQSG plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(args.length == 0) {
				// getAuthors returns a list, so the names print in list form, e.g. "[Name]".
				p.sendMessage("§8[§aQSG§8] §fVersion: §e" + plugin.getDescription().getVersion());
				p.sendMessage("§8[§aQSG§8] §fPlugin von: §e" + plugin.getDescription().getAuthors());
			}else if(args.length == 1) {
				// equalsIgnoreCase lets "HELP" or "Help" match as well.
				if(args[0].equalsIgnoreCase("help")) {
					// The permission tiers are tested in order and the first match wins. The
					// combined start-and-build check must come before the single checks, or a
					// player holding both would see only the build list. Every tier shows help and
					// both /stats forms.
					if(p.hasPermission("qsg.admin")) {
						p.sendMessage("§f========== §aQSG §f==========");
						p.sendMessage("§e/qsg help §b➣ §7Zeigt dir diese Hilfe an!");
						p.sendMessage("§e/qsg setlobbyspawn §b➣ §7Setzt den LobbySpawn für die QSG-Runden!");
						p.sendMessage("§e/qsg setspawn §b➣ §7Setzt einen weiteren Ingame Spawnpunkt!");
						p.sendMessage("§e/start §b➣ §7Setzt den Countdown auf 10 Sekunden!");
						p.sendMessage("§e/build §b➣ §7Setzt dich in ode aus dem Bau-Modus!");
						p.sendMessage("§e/stats §b➣ §7Zeigt dir deine Stats an!");
						p.sendMessage("§e/stats <Spieler> §b➣ §7Zeigt dir die Stats eines Spielers an!");
						p.sendMessage("§e/qsg permissions §b➣ §7Zeigt dir für jeden Befehl die benötigten Permissions an!");
					}else if(p.hasPermission("qsg.start") && p.hasPermission("qsg.build")) {
						p.sendMessage("§f========== §aQSG §f==========");
						p.sendMessage("§e/qsg help §b➣ §7Zeigt dir diese Hilfe an!");
						p.sendMessage("§e/start §b➣ §7Setzt den Countdown auf 10 Sekunden!");
						p.sendMessage("§e/build §b➣ §7Setzt dich in ode aus dem Bau-Modus!");
						p.sendMessage("§e/stats §b➣ §7Zeigt dir deine Stats an!");
						p.sendMessage("§e/stats <Spieler> §b➣ §7Zeigt dir die Stats eines Spielers an!");
					}else if(p.hasPermission("qsg.build") == true) {
						p.sendMessage("§f========== §aQSG §f==========");
						p.sendMessage("§e/qsg help §b➣ §7Zeigt dir diese Hilfe an!");
						p.sendMessage("§e/build §b➣ §7Setzt dich in ode aus dem Bau-Modus!");
						p.sendMessage("§e/stats §b➣ §7Zeigt dir deine Stats an!");
						p.sendMessage("§e/stats <Spieler> §b➣ §7Zeigt dir die Stats eines Spielers an!");
					}else if(p.hasPermission("qsg.start") == true) {
						p.sendMessage("§f========== §aQSG §f==========");
						p.sendMessage("§e/qsg help §b➣ §7Zeigt dir diese Hilfe an!");
						p.sendMessage("§e/start §b➣ §7Setzt den Countdown auf 10 Sekunden!");
						p.sendMessage("§e/stats §b➣ §7Zeigt dir deine Stats an!");
						p.sendMessage("§e/stats <Spieler> §b➣ §7Zeigt dir die Stats eines Spielers an!");
					}else {
						p.sendMessage("§f========== §aQSG §f==========");
						p.sendMessage("§e/qsg help §b➣ §7Zeigt dir diese Hilfe an!");
						p.sendMessage("§e/stats §b➣ §7Zeigt dir deine Stats an!");
						p.sendMessage("§e/stats <Spieler> §b➣ §7Zeigt dir die Stats eines Spielers an!");
					}
				}else if(args[0].equalsIgnoreCase("setlobbyspawn")) {
					// Players without qsg.admin get QSG.noperms, and the location store is not
					// touched.
					if(p.hasPermission("qsg.admin")) {
						// Stores the player's current location in place of an earlier lobby spawn.
						Locations.setLobbySpawn(p.getLocation());
						p.sendMessage(QSG.prefix + "§aDu hast den Lobby-Spawn erfolgreich gesetzt!");
					}else {
						p.sendMessage(QSG.noperms);
					}
				}else if(args[0].equalsIgnoreCase("setspawn")) {
					if(p.hasPermission("qsg.admin")) {
						// Each call adds the next numbered spawn and replaces none.
						Locations.setSpawn(p.getLocation());
						p.sendMessage(QSG.prefix + "§aDu hast einen weiteren Spawn hinzugefügt!");
					}else {
						p.sendMessage(QSG.noperms);
					}
				}else if(args[0].equalsIgnoreCase("permissions")) {
					if(p.hasPermission("qsg.admin")) {
						p.sendMessage("§f========== §aQSG Permissions §f==========");
						p.sendMessage("§e/qsg help §b➣ §cAlles: §4qsg.admin§7, §c/build und /start: §4qsg.build und qsg.start§7, §cNur /build: §4qsg.build§7, §cNur /start: §4qsg.start§7, §cNur /stats: §4Nichts");
						p.sendMessage("§e/qsg setlobbyspawn §b➣ §4qsg.admin");
						p.sendMessage("§e/qsg setspawn §b➣ §4qsg.admin");
						p.sendMessage("§e/start §b➣ §4qsg.start");
						p.sendMessage("§e/build §b➣ §4qsg.build");
						p.sendMessage("§e/stats §b➣ §4Nichts");
						p.sendMessage("§e/stats <Spieler> §b➣ §4Nichts");
						p.sendMessage("§e/qsg permissions §b➣ §4qsg.admin");
					}else {
						p.sendMessage(QSG.noperms);
					}
				}else {
					p.sendMessage(QSG.prefix + "§cFür mehr Information gebe §e/qsg help §cein!");
				}
			}
			
		}else {
			// The reply goes to the server console and not to the sender, so a non-player sender
			// such as a command block gets no message itself.
			Bukkit.getConsoleSender().sendMessage(QSG.prefix + "§4Dieser Befehl ist für die Kosole nicht zugängig!");
		}
		
		// True on every path, so Bukkit never prints the usage text.
		return true;
	}

}
