// Stand-in for the Minecraft server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	/**
	 * Bukkit also has BELOW_NAME and PLAYER_LIST.
	 */
	SIDEBAR
}
