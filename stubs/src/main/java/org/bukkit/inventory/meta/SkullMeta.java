// Stand-in for the Minecraft server: the meta of a head, with the player whose skin it shows.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	public String owner;

	/**
	 * Returns nothing here; Bukkit returns a boolean.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}
}
