// Stand-in for the Minecraft server: a player leaves; the quit message is broadcast after the handlers unless null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	public String message;

	public PlayerQuitEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
