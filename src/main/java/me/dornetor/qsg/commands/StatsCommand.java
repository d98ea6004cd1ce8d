/*
 * Shows QSG statistics from the stats database, which needs an open MySQLStats connection. With no
 * argument it shows the sender's own stats. With one argument it shows those of an online player
 * matched by exact name. Kills, deaths, played and won games each come from a separate StatsAPI
 * call keyed by the player's UUID string. K/D and win rate are then worked out from those values.
 * A player with no stored row is shown all zeros.
 */
package me.dornetor.qsg.commands;

import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.MySQL.StatsAPI;
import me.dornetor.qsg.SwiftyQSG;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor  {

	private SwiftyQSG plugin;
	public StatsCommand(SwiftyQSG plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(args.length == 0) {
				// If there is no connection, the player gets an error message and no query is
				// made.
				if(MySQLStats.isConnected()) {
					if(StatsAPI.playerExists(p.getUniqueId().toString())) {
						int kills = StatsAPI.getKills(p.getUniqueId().toString());
						int tode = StatsAPI.getTode(p.getUniqueId().toString());
						// Casting to double first stops integer division, so 7 kills and 2 deaths
						// give 3.5 and not 3. With zero deaths the kill count stands in, e.g. 7
						// kills and 0 deaths give 7.0, which also avoids dividing by zero.
						double kd = tode == 0 ? kills : (double) kills / tode;
						int playedgames = StatsAPI.getPlayedGames(p.getUniqueId().toString());
						int wongames = StatsAPI.getWonGames(p.getUniqueId().toString());
						// Percentage of games won. For example, 3 won of 8 played is 37.5. With no
						// games played it is 0 and no division happens. The double prints
						// unformatted, so 1 of 3 shows as 33.33333333333333.
						double winrate = playedgames == 0 ? 0 : (double) wongames / playedgames * 100; 
						
						p.sendMessage(" ");
						p.sendMessage("§8========== §eDeine Stats §8==========");
						p.sendMessage(QSG.StatsPrefix + "§3Kills: §6" + kills);
						p.sendMessage(QSG.StatsPrefix + "§3Tode: §6" + tode);
						p.sendMessage(QSG.StatsPrefix + "§3K/D: §6" + kd);
						p.sendMessage(QSG.StatsPrefix + "§3Gespielte Spiele: §6" + playedgames);
						p.sendMessage(QSG.StatsPrefix + "§3Gewonnene Spiele: §6" + wongames);
						p.sendMessage(QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §6" + winrate + "%");
						p.sendMessage(" ");
					}else {
						p.sendMessage(" ");
						p.sendMessage("§8========== §eDeine Stats §8==========");
						p.sendMessage(QSG.StatsPrefix + "§3Kills: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Tode: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3K/D: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Gespielte Spiele: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Gewonnene Spiele: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §6" + 0 + "%");
						p.sendMessage(" ");
					}
				}else {
					p.sendMessage(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden §edeiner §4Stats!");
				}	
			}else if(args.length == 1) {
				if(MySQLStats.isConnected()) {
					// getPlayerExact only finds online players, so an offline name gives null even
					// if that player has stored stats.
					Player t = Bukkit.getPlayerExact(args[0]);
					
					// An unknown or offline name gets the same load-error message as a lost
					// database connection.
					if(t == null) {
						p.sendMessage(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden der Stats von §e" + args[0] + "§4!");
					}else if(StatsAPI.playerExists(t.getUniqueId().toString())) {
						int kills = StatsAPI.getKills(t.getUniqueId().toString());
						int tode = StatsAPI.getTode(t.getUniqueId().toString());
						// Same K/D and win-rate rules as for the sender's own stats.
						double kd = tode == 0 ? kills : (double) kills / tode;
						int playedgames = StatsAPI.getPlayedGames(t.getUniqueId().toString());
						int wongames = StatsAPI.getWonGames(t.getUniqueId().toString());
						double winrate = playedgames == 0 ? 0 : (double) wongames / playedgames * 100; 
						
						p.sendMessage(" ");
						p.sendMessage("§8========== §e" + t.getName() + "'s Stats §8==========");
						p.sendMessage(QSG.StatsPrefix + "§3Kills: §6" + kills);
						p.sendMessage(QSG.StatsPrefix + "§3Tode: §6" + tode);
						p.sendMessage(QSG.StatsPrefix + "§3K/D: §6" + kd);
						p.sendMessage(QSG.StatsPrefix + "§3Gespielte Spiele: §6" + playedgames);
						p.sendMessage(QSG.StatsPrefix + "§3Gewonnene Spiele: §6" + wongames);
						p.sendMessage(QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §6" + winrate + "%");
						p.sendMessage(" ");
					}else {
						p.sendMessage(" ");
						p.sendMessage("§8========== §e" + t.getName() + "'s Stats §8==========");
						p.sendMessage(QSG.StatsPrefix + "§3Kills: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Tode: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3K/D: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Gespielte Spiele: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Gewonnene Spiele: §6" + 0);
						p.sendMessage(QSG.StatsPrefix + "§3Sieg Wahrscheinlichkeit: §6" + 0 + "%");
						p.sendMessage(" ");
					}
				}else {
					p.sendMessage(QSG.StatsPrefix + "§4Es gab einen Fehler beim laden der Stats von §e" + args[0] + "§4!");
				}
			}else {
				// Two or more arguments are rejected with a pointer to /qsg help.
				p.sendMessage(QSG.StatsPrefix + "§cFür mehr Information gebe §e/qsg help §cein!");
			}
		}else {
			Bukkit.getConsoleSender().sendMessage(QSG.prefix + "§4Dieser Befehl ist für die Kosole nicht zugängig!");
		}
		
		return true;
	}

}
