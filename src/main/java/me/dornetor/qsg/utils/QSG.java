/*
 * Holds the round's shared state in static fields and provides static helpers that other classes
 * call for join and quit messages, the locations file, spawn teleports, sidebars, action bars,
 * hotbar items, the end-of-round reset, build mode and server switching. Per-player maps keep one
 * repeating task per player: spawn and setActionBar check their map first, so calling them again
 * does not schedule a second task for the same player. teleport places each online player on a
 * numbered spawn and then calls spawn, whose task holds the player there until canmove becomes
 * true.
 */
package me.dornetor.qsg.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.dornetor.qsg.SwiftyQSG;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class QSG {
	
	private static SwiftyQSG plugin;
	/**
	 * Stores the plugin in a static field, but every task scheduled in this class uses
	 * SwiftyQSG.pl instead.
	 */
	public QSG (SwiftyQSG plugin) {
		QSG.plugin = plugin;
	}
	
	public static String prefix = "§2QSG §f┃ ";
	public static String CoinsPrefix = "§8[§6Coins§8] ";
	public static String noperms = prefix+"§cDu hast keine Berechtigung!";
	public static String StatsPrefix = "§8[§eStats§8] ";
	
	public static boolean joinable;
	public static boolean lobby;
	public static boolean cdisstarted;
	public static boolean szisstarted;
	public static boolean ingame;
	/**
	 * Read by every spawn task each time it runs; rundenende sets it to true, which makes each
	 * such task stop itself and clear its map entries.
	 */
	public static boolean canmove;
	public static boolean endcdisstarted;
	public static boolean restartcdisstarted;
	
	public static int needplayerstostart = 2;
	public static int countdown;
	public static int endcd;
	public static int schutzzeit;
	public static int recd;
	
	public static HashMap<Location, Inventory> qsgchest = new HashMap<Location, Inventory>();
	/**
	 * One repeating action-bar task per player; setActionBar only schedules for players who have
	 * no entry yet.
	 */
	public static HashMap<Player, BukkitRunnable> actionbar = new HashMap<Player, BukkitRunnable>();
	public static HashMap<Player, Integer> kills = new HashMap<Player, Integer>();
	/**
	 * tptospawn and tpspawn are filled together in spawn and emptied together by the task once
	 * canmove is true.
	 */
	public static HashMap<Player, Location> tptospawn = new HashMap<Player, Location>();
	public static HashMap<Player, BukkitRunnable> tpspawn = new HashMap<Player, BukkitRunnable>();
	public static HashMap<String, BukkitRunnable> ingamerunnable = new HashMap<String, BukkitRunnable>();
	/**
	 * pinv and acont hold the inventory contents and the armor that setBuild takes off a player;
	 * the next toggle puts them back and stashes whatever the player has then.
	 */
	public static HashMap<Player, ItemStack[]> pinv = new HashMap<Player, ItemStack[]>();
	public static HashMap<Player, ItemStack[]> acont = new HashMap<Player, ItemStack[]>();
	public static ArrayList<Player> ingameplayers = new ArrayList<>();
	public static ArrayList<Player> build = new ArrayList<>();
	public static ArrayList<Player> joins = new ArrayList<>();
	public static ArrayList<Player> inter= new ArrayList<Player>();
	
	public static String joinmsg(String displayname) {
		return "§9>> §7Der Spieler §r"+displayname+" §7hat das Spiel betreten!";
	}
	
	/**
	 * Resolves locations.yml against the server's working directory and creates it empty if it is
	 * missing; if creation throws, the stack trace is printed and the same File is still returned.
	 */
	public static File getLocationsFile() {
		File file = new File(("plugins/SwiftyQSG"), "locations.yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public static FileConfiguration getLocationsFileConfiguration() {
		// Each call parses the file again, so every caller gets its own instance and only sees
		// values that were saved before the call.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(QSG.getLocationsFile());
		return cfg;
	}
	
	public static void teleport() {
		if(Locations.canTpToSpawns()) {
			// Spawn numbers start at 1 and follow the order of the online-player iteration, so
			// with three players online the numbers 1, 2 and 3 are used.
			int count = 1;
			for(Player alive : Bukkit.getOnlinePlayers()) {
				Location loc = Locations.getSpawn(count);
				alive.teleport(loc);
				// Registers the freeze after the teleport; spawn does nothing if the player
				// already has an entry.
				QSG.spawn(alive, loc);
				count++;
			}
		}else {
			Bukkit.broadcastMessage(QSG.prefix + "§4Es sind keine Spawns gesetzt!");
		}
	}
	
	public static void spawn(Player p, Location loc) {
		// While a player has an entry, later calls are ignored, so a player never gets two freeze
		// tasks.
		if(!tptospawn.containsKey(p)) {
			tptospawn.put(p, loc);
			tpspawn.put(p, new BukkitRunnable() {
				public void run() {
					if(!canmove) {
						Location loca = tptospawn.get(p);
						// Copies the player's current pitch, yaw and height onto the stored
						// Location, changing that object in place, so the player can look around
						// and move up or down but is pulled back to the spawn's x and z.
						loca.setPitch(p.getLocation().getPitch());
						loca.setYaw(p.getLocation().getYaw());
						loca.setY(p.getLocation().getY());
						p.teleport(loca);
						
					}else {
						// The task cancels itself and removes both entries, so a later spawn call
						// for this player registers a new freeze.
						tpspawn.get(p).cancel();
						tpspawn.remove(p);
						tptospawn.remove(p);
					}
				}
			});
			// Runs every 10 ticks, starting 10 ticks after scheduling.
			tpspawn.get(p).runTaskTimer(SwiftyQSG.pl, 10 , 10);
		}
	}
		
	/**
	 * Builds a new scoreboard just for p and puts every online player in team Alle, whose prefix
	 * is a reset code. Sidebar lines are sorted by score from 6 at the top to 0 at the bottom.
	 * Blank lines use different colour codes as entry names because each entry on an objective
	 * must have a distinct name.
	 */
	public static void setPlayerScoreBoard(Player p) {
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("aaa", "bbb");
		sb.registerNewTeam("Alle");
		sb.getTeam("Alle").setPrefix("§r");
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			sb.getTeam("Alle").addPlayer(all);
		}
		
		obj.setDisplayName("§7| §aNordhain §7|");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		Score a = obj.getScore(Bukkit.getOfflinePlayer("§a"));
		Score b = obj.getScore(Bukkit.getOfflinePlayer("§fMap:"));
		Score c = obj.getScore(Bukkit.getOfflinePlayer(Locations.getMapwithColorCodes()));
		Score d = obj.getScore(Bukkit.getOfflinePlayer("§b"));
		Score e = obj.getScore(Bukkit.getOfflinePlayer("§fTeams:"));
		Score f = obj.getScore(Bukkit.getOfflinePlayer("§cverboten"));
		Score g = obj.getScore(Bukkit.getOfflinePlayer("§c"));

		a.setScore(6);
		b.setScore(5);
		c.setScore(4);
		d.setScore(3);
		e.setScore(2);
		f.setScore(1);
		g.setScore(0);
		
		p.setScoreboard(sb);
	}
	
	public static void setIngameScoreBoard() {
		// Each in-game player gets their own scoreboard because the kill line at score 4 differs.
		// For example, with 3 players in the game, one with 2 kills sees "§c2" at score 4 and
		// "§b3" at score 1.
		for(int n =0;n<=ingameplayers.size()-1;n++) {
			Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
			Objective obj = sb.registerNewObjective("aaa", "bbb");
			sb.registerNewTeam("Ingame");
			sb.registerNewTeam("Spectators");
			sb.getTeam("Ingame").setPrefix("§r");
			sb.getTeam("Spectators").setPrefix("§c✘§f ┃ §r");
			
			obj.setDisplayName("§7| §aNordhain §7|");
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			Score a = obj.getScore(Bukkit.getOfflinePlayer("§a"));
			Score b = obj.getScore(Bukkit.getOfflinePlayer("§fTeams:"));
			Score c = obj.getScore(Bukkit.getOfflinePlayer("§cverboten"));
			Score m = obj.getScore(Bukkit.getOfflinePlayer("§e"));
			Score d = obj.getScore(Bukkit.getOfflinePlayer("§fMap:"));
			Score e = obj.getScore(Bukkit.getOfflinePlayer(Locations.getMapwithColorCodes()));
			Score f = obj.getScore(Bukkit.getOfflinePlayer("§b"));
			Score g = obj.getScore(Bukkit.getOfflinePlayer("§fRunden-Kills:"));
			Score i = obj.getScore(Bukkit.getOfflinePlayer("§c"));
			Score j = obj.getScore(Bukkit.getOfflinePlayer("§fSpieler:"));
			Score k = obj.getScore(Bukkit.getOfflinePlayer("§b"+ingameplayers.size()));
			Score l = obj.getScore(Bukkit.getOfflinePlayer("§d"));
			
			a.setScore(12);
			b.setScore(11);
			c.setScore(10);
			m.setScore(9);
			d.setScore(8);
			e.setScore(7);
			f.setScore(6);
			g.setScore(5);
			i.setScore(3);
			j.setScore(2);
			k.setScore(1);
			l.setScore(0);
			
			// Online players who are not in ingameplayers join Spectators and get its cross
			// prefix; players in the game get the plain prefix.
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(ingameplayers.contains(all)) {
					sb.getTeam("Ingame").addPlayer(all);
				}else {
					sb.getTeam("Spectators").addPlayer(all);
				}
			}
			Player t = ingameplayers.get(n);
			// A player with no entry in kills is shown 0.
			if(kills.containsKey(t)) {
				int kill = kills.get(t);
				Score h = obj.getScore(Bukkit.getOfflinePlayer("§c"+kill));
				h.setScore(4);
			}else {
				int kill = 0;
				Score h = obj.getScore(Bukkit.getOfflinePlayer("§c"+kill));
				h.setScore(4);
			}
						
			t.setScoreboard(sb);			
		}
	}
	
	/**
	 * Builds one scoreboard that all online players outside ingameplayers share, with the same
	 * layout as the in-game board but a fixed kill line of 0.
	 */
	public static void setSpectatorScoreBoard() {
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("aaa", "bbb");
		sb.registerNewTeam("Ingame");
		sb.registerNewTeam("Spectators");
		sb.getTeam("Ingame").setPrefix("§r");
		sb.getTeam("Spectators").setPrefix("§c✘§f ┃ §r");
		
		obj.setDisplayName("§7| §aNordhain §7|");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		Score a = obj.getScore(Bukkit.getOfflinePlayer("§a"));
		Score b = obj.getScore(Bukkit.getOfflinePlayer("§fTeams:"));
		Score c = obj.getScore(Bukkit.getOfflinePlayer("§cverboten"));
		Score m = obj.getScore(Bukkit.getOfflinePlayer("§e"));
		Score d = obj.getScore(Bukkit.getOfflinePlayer("§fMap:"));
		Score e = obj.getScore(Bukkit.getOfflinePlayer(Locations.getMapwithColorCodes()));
		Score f = obj.getScore(Bukkit.getOfflinePlayer("§b"));
		Score g = obj.getScore(Bukkit.getOfflinePlayer("§fRunden-Kills:"));
		Score h = obj.getScore(Bukkit.getOfflinePlayer("§c0"));
		Score i = obj.getScore(Bukkit.getOfflinePlayer("§c"));
		Score j = obj.getScore(Bukkit.getOfflinePlayer("§fSpieler:"));
		Score k = obj.getScore(Bukkit.getOfflinePlayer("§b"+ingameplayers.size()));
		Score l = obj.getScore(Bukkit.getOfflinePlayer("§d"));
		
		a.setScore(12);
		b.setScore(11);
		c.setScore(10);
		m.setScore(9);
		d.setScore(8);
		e.setScore(7);
		f.setScore(6);
		g.setScore(5);
		h.setScore(4);
		i.setScore(3);
		j.setScore(2);
		k.setScore(1);
		l.setScore(0);
				
		// Rebuilds the boards of the in-game players as well, so one call refreshes every online
		// player.
		setIngameScoreBoard();
		
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(ingameplayers.contains(all)) {
				sb.getTeam("Ingame").addPlayer(all);
			}else {
				sb.getTeam("Spectators").addPlayer(all);
			}
		}
			
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(!ingameplayers.contains(all)) {
				all.setScoreboard(sb);
			}
		}
	}
	
	public static void setActionBar() {
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Only players without an entry get a task; each task sends the text again every 20
			// ticks, starting 1 tick after it is scheduled.
			if(!actionbar.containsKey(all)) {		
				actionbar.put(all, new BukkitRunnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						ActionBar.sendActionBarTime(all, "§cTEAMS VERBOTEN", 19);
					}
				});
				actionbar.get(all).runTaskTimer(SwiftyQSG.pl, 1, 20);
			}			
		}
	}

	public static String quitmsg(String displayname) {
		return "§9>> §7Der Spieler §r"+displayname+" §7hat das Spiel verlassen!";
	}

	/**
	 * Empties the main inventory and the four armor slots, then puts a player head named
	 * "Verlassen" in slot 8, the last hotbar slot.
	 */
	public static void inventar(Player p) {
		// Damage value 3 on SKULL_ITEM gives a player head, and setOwner gives it p's own skin.
		ItemStack leave = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta leavem = (SkullMeta) leave.getItemMeta();
		leavem.setOwner(p.getName());
		leavem.setDisplayName("§e➽ §cVerlassen");
		leave.setItemMeta(leavem);
		
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		p.getInventory().setItem(8, leave);
	}
	
	/**
	 * Clears nothing: it only sets slot 8 to the leave head and slot 0 to the compass, so items in
	 * other slots stay where they are.
	 */
	public static void specinventar(Player p) {
		ItemStack leave = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta leavem = (SkullMeta) leave.getItemMeta();
		leavem.setOwner(p.getName());
		leavem.setDisplayName("§e➽ §cVerlassen");
		leave.setItemMeta(leavem);
		
		ItemStack teleporter = new ItemStack(Material.COMPASS);
		ItemMeta teleporterm = teleporter.getItemMeta();
		teleporterm.setDisplayName("§5Teleporter");
		teleporter.setItemMeta(teleporterm);
		
		p.getInventory().setItem(8, leave);
		p.getInventory().setItem(0, teleporter);
	}

	public static void rundenende() {
		// Puts the flags back into the lobby state and starts EndCD before players are moved.
		QSG.canmove = true;
		QSG.cdisstarted = false;
		QSG.ingame = false;
		QSG.joinable = false;
		QSG.lobby = true;
		QSG.szisstarted = false;
		EndCD.start();
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Without a lobby spawn, each player only receives a message and keeps their position,
			// flight, health and items.
			if(Locations.lobbyset()) {
				all.teleport(Locations.getLobbySpawn());
				all.setFlying(false);
				all.setAllowFlight(false);
				all.setHealth(20);
				QSG.inventar(all);
			}else {
				all.sendMessage(QSG.prefix+"§4Es ist kein Lobby-Spawn gesetzt!");
			}
		}
	}
	
	public static boolean isinbuild(Player p) {
		if(build.contains(p)) return true;
		return false;
	}
	
	// Toggles build mode and swaps the current inventory with the stored one
	@SuppressWarnings("deprecation")
	public static void setBuild(Player p) {
		// Both branches do the same swap and differ only in game mode and in whether p is added to
		// or removed from build. Example: on the first toggle with no stored entries, the current
		// contents and armor are stored and the inventory is cleared. On the second toggle, the
		// stored items come back and the build items are stored in their place.
		if(!build.contains(p)) {
			p.setGameMode(GameMode.CREATIVE);
			build.add(p);
			if(!pinv.containsKey(p)) {
				if(!acont.containsKey(p)) {
					pinv.put(p, p.getInventory().getContents());
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
				}else {
					ItemStack[] inv = acont.get(p);
					pinv.put(p, p.getInventory().getContents());
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setArmorContents(inv);
				}
			}else {
				ItemStack[] inv = pinv.get(p);
				// The current contents are stored before the branch, so the branch that follows
				// also stashes them.
				pinv.put(p, p.getInventory().getContents());
				if(!acont.containsKey(p)) {
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setContents(inv);
				}else {
					pinv.put(p, p.getInventory().getContents());
					ItemStack[] acont = QSG.acont.get(p);
					QSG.acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setContents(inv);
					p.getInventory().setArmorContents(acont);
				}
			}
		}else {
			p.setGameMode(GameMode.SURVIVAL);
			build.remove(p);
			if(!pinv.containsKey(p)) {
				if(!acont.containsKey(p)) {
					pinv.put(p, p.getInventory().getContents());
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
				}else {
					ItemStack[] inv = acont.get(p);
					pinv.put(p, p.getInventory().getContents());
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setArmorContents(inv);
				}
			}else {
				ItemStack[] inv = pinv.get(p);
				pinv.put(p, p.getInventory().getContents());
				if(!acont.containsKey(p)) {
					acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setContents(inv);
				}else {
					pinv.put(p, p.getInventory().getContents());
					ItemStack[] acont = QSG.acont.get(p);
					QSG.acont.put(p, p.getInventory().getArmorContents());
					p.getInventory().clear();
					p.getInventory().setContents(inv);
					p.getInventory().setArmorContents(acont);
				}
			}
		}
	}

	// Sends the player to another server over the BungeeCord plugin channel
	public static void connect(Player p, String servername) {
		// Writes the subchannel name "Connect" and then the target server name as Java
		// modified-UTF strings. Bukkit only delivers the message on the BungeeCord channel if the
		// plugin has registered it as an outgoing channel.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF("Connect");
			out.writeUTF(servername);
		}catch(IOException e) {
			e.printStackTrace();
		}
		p.sendPluginMessage(SwiftyQSG.pl, "BungeeCord", b.toByteArray());
	}
	
	
	
}
