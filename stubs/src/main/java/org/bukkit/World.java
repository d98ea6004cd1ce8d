// Stand-in for the Minecraft server: a world, with its game rules and time.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	private final String name;
	public final Map<String, String> rules = new HashMap<>();
	public long time = 6000;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0 here; Bukkit's world spawn can be moved.
		return new Location(this, 0, 64, 0, 0, 0);
	}

	public void setGameRuleValue(String rule, String value) {
		rules.put(rule, value);
	}

	public void setTime(long time) {
		this.time = time;
	}
}
