// Stand-in for the Minecraft server: the item types that SwiftyQSG uses.
package org.bukkit;

public enum Material {
	AIR, SKULL, SKULL_ITEM, COMPASS
}
