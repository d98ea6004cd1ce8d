// Stand-in for the Minecraft server: the game modes that SwiftyQSG sets.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
