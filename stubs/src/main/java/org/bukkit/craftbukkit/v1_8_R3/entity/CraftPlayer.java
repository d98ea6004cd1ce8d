// Stand-in for the Minecraft server: the server's player, with its handle in the server internals.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

	public CraftPlayer(Server server, String name, boolean op) {
		super(server, name, op);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
