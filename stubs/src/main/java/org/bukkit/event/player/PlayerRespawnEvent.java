// Stand-in for the Minecraft server: a dead player comes back at the world's spawn.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	/**
	 * Lacks Bukkit's setRespawnLocation.
	 */
	public PlayerRespawnEvent(Player player) {
		super(player);
	}
}
