// Stand-in for the Minecraft server: the clicks of an interaction.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
