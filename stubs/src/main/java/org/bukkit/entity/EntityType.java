// Stand-in for the Minecraft server: the entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER
}
