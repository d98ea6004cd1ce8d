// Stand-in for the Minecraft server: a player chats; unless cancelled, the line is broadcast after the handlers.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	/**
	 * Final, with no setMessage or setFormat as Bukkit's event has.
	 */
	private final String message;
	public boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
