/*
 * Stores and reads the lobby spawn and numbered game spawns in the locations file that QSG
 * provides. Each spawn is kept as X, Y, Z, Yaw, Pitch and World entries. Game spawns are numbered
 * from 1 upward, and "Highest Spawn" holds the highest number in use. setSpawn advances that
 * number, while canTpToSpawns and getHighestSpawn read it. The map-name helpers use the world of
 * spawn 1 or of the lobby spawn, and fall back to fixed text when nothing is set.
 */
package me.dornetor.qsg.utils;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class Locations
{
	/**
	 * Overwrites any earlier lobby spawn and saves the file at once; a failed save only prints the
	 * stack trace and leaves the change in memory.
	 */
	public static void setLobbySpawn(Location loc)
	{
		double x = loc.getX(), y = loc.getY(), z = loc.getZ();
		float yaw = loc.getYaw(), pitch = loc.getPitch();
		String world = loc.getWorld().getName();
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		cfg.set("LobbySpawn.X", x);
		cfg.set("LobbySpawn.Y", y);
		cfg.set("LobbySpawn.Z", z);
		cfg.set("LobbySpawn.Yaw", yaw);
		cfg.set("LobbySpawn.Pitch", pitch);
		cfg.set("LobbySpawn.World", world);
		try
		{
			cfg.save(QSG.getLocationsFile());
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static Location getLobbySpawn()
	{
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		double x = cfg.getDouble("LobbySpawn.X");
		double y = cfg.getDouble("LobbySpawn.Y");
		double z = cfg.getDouble("LobbySpawn.Z");
		float yaw = cfg.getInt("LobbySpawn.Yaw");
		float pitch = cfg.getInt("LobbySpawn.Pitch");
		String w = cfg.getString("LobbySpawn.World");
		// The world is looked up by its saved name, so it must be loaded for the location to have
		// a world.
		World world = Bukkit.getWorld(w);
		Location loc = new Location(world, x, y, z, yaw, pitch);
		return loc;
	}

	/**
	 * Appends a spawn under the next number: with "Highest Spawn" at 3 the new one is written as
	 * Spawn.4 and the counter becomes 4. On a fresh file the first spawn is Spawn.1 and the
	 * counter becomes 1.
	 */
	public static void setSpawn(Location loc)
	{
		double x = loc.getX(), y = loc.getY(), z = loc.getZ();
		float yaw = loc.getYaw(), pitch = loc.getPitch();
		String world = loc.getWorld().getName();
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		if (cfg.contains("Highest Spawn"))
		{
			int max = cfg.getInt("Highest Spawn");
			max++;
			cfg.set("Spawn." + max + ".X", x);
			cfg.set("Spawn." + max + ".Y", y);
			cfg.set("Spawn." + max + ".Z", z);
			cfg.set("Spawn." + max + ".Yaw", yaw);
			cfg.set("Spawn." + max + ".Pitch", pitch);
			cfg.set("Spawn." + max + ".World", world);
			cfg.set("Highest Spawn", max);
		} else
		{
			cfg.set("Highest Spawn", 0);
			int max = 1;
			cfg.set("Spawn." + max + ".X", x);
			cfg.set("Spawn." + max + ".Y", y);
			cfg.set("Spawn." + max + ".Z", z);
			cfg.set("Spawn." + max + ".Yaw", yaw);
			cfg.set("Spawn." + max + ".Pitch", pitch);
			cfg.set("Spawn." + max + ".World", world);
			cfg.set("Highest Spawn", max);
		}
		try
		{
			cfg.save(QSG.getLocationsFile());
		} catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Coordinates for a number that was never saved read as 0.
	 */
	public static Location getSpawn(int nummer)
	{
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		double x = cfg.getDouble("Spawn." + nummer + ".X");
		double y = cfg.getDouble("Spawn." + nummer + ".Y");
		double z = cfg.getDouble("Spawn." + nummer + ".Z");
		float yaw = cfg.getInt("Spawn." + nummer + ".Yaw");
		float pitch = cfg.getInt("Spawn." + nummer + ".Pitch");
		String w = cfg.getString("Spawn." + nummer + ".World");
		World world = Bukkit.getWorld(w);
		Location loc = new Location(world, x, y, z, yaw, pitch);
		return loc;
	}

	/**
	 * True only once at least two game spawns have been saved.
	 */
	public static boolean canTpToSpawns()
	{
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		if (cfg.contains("Highest Spawn"))
		{
			if (cfg.getInt("Highest Spawn") >= 2)
			{
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The lobby counts as set when its world entry exists.
	 */
	public static boolean lobbyset()
	{
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		if (cfg.contains("LobbySpawn.World"))
		{
			return true;
		}
		return false;
	}

	public static String getMapwithoutColorCodes()
	{
		if (canTpToSpawns())
		{
			Location loc = getSpawn(1);
			World world = loc.getWorld();
			String map = world.getName();
			return map;
		}
		return "No Spawns set";
	}

	public static String getMapwithColorCodes()
	{
		if (canTpToSpawns())
		{
			Location loc = getSpawn(1);
			World world = loc.getWorld();
			String map = "§b" + world.getName();
			return map;
		}
		return "§4No Spawns set";
	}

	public static String getLobbyMapwithoutColorCodes()
	{
		if (lobbyset())
		{
			Location loc = getLobbySpawn();
			World world = loc.getWorld();
			String map = world.getName();
			return map;
		}
		return "world";
	}

	/**
	 * Returns 0 when no spawn was ever saved, also writing that 0 into the loaded configuration
	 * without saving the file.
	 */
	public static int getHighestSpawn()
	{
		FileConfiguration cfg = QSG.getLocationsFileConfiguration();
		if (cfg.contains("Highest Spawn"))
		{
			int hs = cfg.getInt("Highest Spawn");
			return hs;
		}
		cfg.set("Highest Spawn", 0);
		return 0;
	}
}
