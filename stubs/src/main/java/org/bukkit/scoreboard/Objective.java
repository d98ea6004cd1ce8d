// Stand-in for the Minecraft server: an objective, whose scores are its lines in the sidebar.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Scoreboard board;
	private final Map<String, Score> scores = new LinkedHashMap<>();
	public String title;

	Objective(Scoreboard board) {
		this.board = board;
	}

	public void setDisplayName(String title) {
		this.title = title;
	}

	/**
	 * A null slot still takes the sidebar here, whereas Bukkit clears the objective's display
	 * slot.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		board.sidebar = this;
	}

	public Score getScore(OfflinePlayer entry) {
		scores.putIfAbsent(entry.getName(), new Score());
		return scores.get(entry.getName());
	}

	/** The entries that have a score, highest first. */
	public List<String> lines() {
		List<String> lines = new ArrayList<>();
		scores.entrySet().stream().filter(e -> e.getValue().score != null)
				.sorted((a, b) -> b.getValue().score - a.getValue().score).forEach(e -> lines.add(e.getKey()));
		return lines;
	}
}
