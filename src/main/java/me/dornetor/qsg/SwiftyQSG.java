/*
 * Plugin entry point. onEnable publishes the instance in pl, writes the default config, binds four
 * commands and five listeners, opens the BungeeCord channel and connects both databases, and only
 * then opens the lobby for joining; onDisable closes both connections.
 */
package me.dornetor.qsg;

import me.dornetor.qsg.MySQL.MySQLCoins;
import me.dornetor.qsg.MySQL.MySQLStats;
import me.dornetor.qsg.commands.BuildCommand;
import me.dornetor.qsg.commands.QSGCommand;
import me.dornetor.qsg.commands.StartCommand;
import me.dornetor.qsg.commands.StatsCommand;
import me.dornetor.qsg.listeners.DeathListener;
import me.dornetor.qsg.listeners.InteractListener;
import me.dornetor.qsg.listeners.JoinListener;
import me.dornetor.qsg.listeners.KompassListener;
import me.dornetor.qsg.listeners.QuitListener;
import me.dornetor.qsg.utils.QSG;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SwiftyQSG extends JavaPlugin {

	public static SwiftyQSG pl;
	
	@Override
	public void onEnable() {
		// This must come first, because Database.connect reads the config through pl.
		pl = this;
		// Writes plugins/SwiftyQSG/config.yml, which also creates the folder that locations.yml lies in
		saveDefaultConfig();
		
		getCommand("qsg").setExecutor(new QSGCommand(this));
		getCommand("build").setExecutor(new BuildCommand(this));
		getCommand("start").setExecutor(new StartCommand(this));
		getCommand("stats").setExecutor(new StatsCommand(this));
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new DeathListener(this), this);
		pm.registerEvents(new KompassListener(this), this);
		pm.registerEvents(new QuitListener(this), this);
		// These two register themselves
		new InteractListener(this);
		new JoinListener(this);
		
		// Needed before any plugin message can go out on this channel, such as the GetServer and
		// Connect messages the tests look for.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// A failed connect is only reported on the console, so enabling still finishes and the
		// lobby opens.
		MySQLCoins.connect();
		MySQLStats.connect();
		
		QSG.joinable = true;
		QSG.lobby = true;
	}
	
	@Override
	public void onDisable() {
		MySQLCoins.disconnect();
		MySQLStats.disconnect();
	}
	
}
