// Stand-in for the Minecraft server: an online player; its public fields are the state that the console and the tests read.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {
	private final Server server;
	public final boolean op;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final Set<Player> hidden = new HashSet<>();
	public final PlayerInventory inventory = new PlayerInventory();
	public Location location;
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight, flying;
	public double health = 20;
	public int food = 20, level, held;
	public Inventory open;
	public Scoreboard scoreboard;
	public String actionBar;
	public Player killer;

	public Player(Server server, String name, boolean op) {
		super(name);
		this.server = server;
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.print("[" + getName() + "] " + message);
	}

	public boolean hasPermission(String node) {
		// An op holds every node here, and others only the nodes added to them, where Bukkit
		// follows each permission's default.
		return op || permissions.contains(node);
	}

	public UUID getUniqueId() {
		// Always the offline-mode id made from the name, where an online-mode server uses the
		// account's id.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public String getDisplayName() {
		return getName();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void teleport(Player target) {
		teleport(target.location);
	}

	/**
	 * Plays nothing in this stub.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void setHealth(double health) {
		// Any value is taken, where Bukkit throws for health below zero or above the maximum.
		this.health = health;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying &= allowFlight;
	}

	public void setFlying(boolean flying) {
		// Flying is set even without allowFlight, where Bukkit throws; setGameMode here also
		// leaves allowFlight alone.
		this.flying = flying;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void hidePlayer(Player other) {
		if (other != this) {
			hidden.add(other);
		}
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Player getKiller() {
		return killer;
	}

	public void kickPlayer(String message) {
		server.print("[kick " + getName() + "] " + message);
		server.quit(this);
	}

	/** Prints the channel and the UTF strings of the message, as the proxy would read them. */
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
		if (!server.getMessenger().outgoing.contains(channel)) {
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel " + channel);
		}
		StringBuilder text = new StringBuilder("[" + getName() + " -> " + channel + "]");
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) {
				text.append(" ").append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" ").append(e);
		}
		server.print(text.toString());
	}
}
