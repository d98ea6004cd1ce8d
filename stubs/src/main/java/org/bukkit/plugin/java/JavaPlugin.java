// Stand-in for the Minecraft server: a plug-in, loaded from its jar or classes folder by its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private URLClassLoader loader;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public final void init(Server server, URLClassLoader loader, PluginDescriptionFile description) {
		this.server = server;
		this.loader = loader;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public Command getCommand(String name) {
		Command command = server.commands.get(name);
		return command != null && command.plugin == this ? command : null;
	}

	/**
	 * Without an embedded config.yml this throws NullPointerException, where Bukkit throws
	 * IllegalArgumentException.
	 */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			getDataFolder().mkdirs();
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike Bukkit, the jar's config.yml is not set as defaults for missing keys.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}
}
