// Stand-in for the Minecraft server: the server internals' connection of a player, which receives its packets.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutChat packet) {
		// Packets at other positions are ignored, unlike the server, which sends every one.
		if (packet.position == 2) {
			player.actionBar = packet.component.getText();
		}
	}
}
