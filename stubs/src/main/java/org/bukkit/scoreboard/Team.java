// Stand-in for the Minecraft server: a team of a scoreboard, with the prefix of its players' names.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	public String prefix = "";
	public final Set<String> players = new HashSet<>();

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addPlayer(OfflinePlayer player) {
		players.add(player.getName());
	}
}
