// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.*;

public abstract class JavaPlugin {
	private final Yaml description = new Yaml(getClass().getResourceAsStream("/plugin.yml"));
	private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
	private Yaml config;

	{
		reloadConfig();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Yaml getDescription() {
		return description;
	}

	public Yaml getConfig() {
		return config;
	}

	public void reloadConfig() {
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
			config = new Yaml(in);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try {
			if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static class Yaml {
		private final Map<?, ?> map;

		public Yaml(InputStream in) {
			map = new org.yaml.snakeyaml.Yaml().load(in);
		}

		/**
		 * A missing middle key throws here, where Bukkit's get gives null.
		 */
		public Object get(String path) {
			Object value = map;
			for (String key : path.split("\\."))
				value = ((Map<?, ?>) value).get(key);
			return value;
		}

		public String getString(String path) {
			return (String) get(path);
		}

		public List<String> getStringList(String path) {
			return (List<String>) get(path);
		}

		public Yaml options() {
			return this;
		}

		/**
		 * Ignores the flag and copies nothing, unlike Bukkit's copyDefaults.
		 */
		public Yaml copyDefaults(boolean copyDefaults) {
			return this;
		}

		public String getVersion() {
			return getString("version");
		}
	}
}
