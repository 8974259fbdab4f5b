// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public File dataFolder;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, new File(dataFolder, "config.yml").toPath());
		} catch (FileAlreadyExistsException e) {
			// A config.yml already there is kept.
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			// Unlike Bukkit, no defaults from the jar's config.yml are attached, so missing keys
			// read as null or 0.
			config = new Yaml().loadAs(in, FileConfiguration.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
