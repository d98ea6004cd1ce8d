// Stand-in for the Minecraft server: the sounds that SwiftyQSG plays.
package org.bukkit;

public enum Sound {
	LEVEL_UP, NOTE_PLING, ENDERMAN_TELEPORT, ENDERDRAGON_DEATH
}
