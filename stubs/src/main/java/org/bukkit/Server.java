// Stand-in for the Minecraft server: the host, with its plug-ins, players and worlds, and the actions that players take.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<Player> players = new ArrayList<>();
	public final Map<String, World> worlds = new HashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final List<String> printed = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final ScoreboardManager scoreboards = new ScoreboardManager();
	final CommandSender console = message -> print("[console] " + message);
	public boolean stopped;

	/** Loads the worlds that an earlier run left in the working directory, as folders with a level.dat. */
	public Server() {
		Bukkit.server = this;
		world("world");
		for (File folder : new File(".").listFiles(folder -> new File(folder, "level.dat").isFile())) {
			world(folder.getName());
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public void print(String line) {
		printed.add(line);
		System.out.println(line);
	}

	public void error(Throwable e) {
		print("[exception] " + e);
		e.printStackTrace();
	}

	public World world(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
			new File(name).mkdirs();
			try {
				new File(name, "level.dat").createNewFile();
			} catch (IOException e) {
				error(e);
			}
		}
		return worlds.get(name);
	}

	/** Loads a plug-in from its jar or classes folder by its plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, loader, new PluginDescriptionFile(yml));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new Command(plugin, usage == null ? "/" + command.getKey() : usage.toString()));
		}
		plugins.add(plugin);
		try {
			// Each plug-in is enabled as soon as it is loaded, where the server first loads every
			// plug-in and then enables them.
			plugin.onEnable();
		} catch (RuntimeException e) {
			error(e);
		}
		return plugin;
	}

	public void broadcast(String message) {
		if (message != null) {
			for (Player player : players) {
				player.messages.add(message);
			}
			print("[all] " + message);
		}
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			// Unlike Bukkit, the plugin.yml permission is not checked, a command with no executor
			// set is not handed to its plug-in, and the usage is sent as written, without
			// <command> being replaced by the label.
			if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.usage);
			}
		} catch (RuntimeException e) {
			error(e);
		}
	}

	public Player join(String name, boolean op) {
		Player player = new CraftPlayer(this, name, op);
		// Every player starts at the spawn of world, where the server puts a returning player back
		// where it left.
		player.location = world("world").getSpawnLocation();
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
		pluginManager.callEvent(event);
		broadcast(event.message);
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		broadcast(event.message);
		players.remove(player);
	}

	public void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.cancelled) {
			broadcast("<" + player.getDisplayName() + "> " + text);
		}
	}

	/** The player dies, killed by killer where that is not null, and respawns at the world's spawn. */
	public void kill(Player player, Player killer) {
		player.killer = killer;
		player.health = 0;
		PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
		pluginManager.callEvent(event);
		// keepInventory starts false whatever the world's keepInventory rule, where the server
		// takes it from that rule. The player also respawns at once, where a real player must
		// choose to respawn.
		if (!event.keepInventory) {
			player.inventory.clear();
			player.inventory.setArmorContents(new ItemStack[4]);
		}
		broadcast(event.message);
		player.health = 20;
		player.food = 20;
		player.location = world("world").getSpawnLocation();
		pluginManager.callEvent(new PlayerRespawnEvent(player));
	}

	public void rightClick(Player player) {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
	}

	public void click(Player player, int slot) {
		pluginManager.callEvent(new InventoryClickEvent(player, player.open != null ? player.open : player.inventory, slot));
	}

	public void tick(long ticks) {
		scheduler.tick(ticks);
	}

	public void look(Player player) {
		String look = "[look " + player.getName() + "] ";
		print(look + player.location + " " + player.gameMode + (player.flying ? " flying" : "") + " health " + player.health
				+ " food " + player.food + " level " + player.level);
		print(look + player.inventory + " armour " + Arrays.toString(player.inventory.getArmorContents()));
		if (player.open != null) {
			print(look + "open " + player.open);
		}
		Objective sidebar = player.scoreboard == null ? null : player.scoreboard.sidebar;
		if (sidebar != null) {
			print(look + "sidebar " + sidebar.title + " | " + String.join(" | ", sidebar.lines()));
		}
		print(look + "action bar " + player.actionBar);
		List<String> hidden = new ArrayList<>();
		player.hidden.forEach(other -> hidden.add(other.getName()));
		print(look + "cannot see " + hidden);
	}

	public void shutdown() {
		if (!stopped) {
			stopped = true;
			print("[console] Stopping the server");
			for (JavaPlugin plugin : plugins) {
				try {
					plugin.onDisable();
				} catch (RuntimeException e) {
					error(e);
				}
			}
		}
	}
}
