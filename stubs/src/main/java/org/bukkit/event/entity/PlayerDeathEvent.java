// Stand-in for the Minecraft server: a player dies; the death message is broadcast after the handlers unless null.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	private final Player player;
	public String message;
	public boolean keepInventory;

	public PlayerDeathEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getEntity() {
		return player;
	}

	public EntityType getEntityType() {
		return EntityType.PLAYER;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}

	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}
}
