// Stand-in for Bukkit and its server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static Bukkit server;
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		com.sun.net.httpserver.HttpServer updateApi = args.length > 0 ? org.spigotmc.UpdateApi.start(args[0]) : null;
		JavaPlugin.Yaml description = new JavaPlugin.Yaml(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.onEnable();
		System.out.println();
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("CONSOLE", server.getConsoleSender());
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				senders.put(words[1], player);
				for (Listener listener : server.listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.setAccessible(true);
							method.invoke(listener, new PlayerJoinEvent(player));
						}
			} else if (words.length > 1 && senders.containsKey(words[0]) && words[1].startsWith("/")
					&& description.get("commands." + words[1].substring(1).toLowerCase()) != null)
				plugin.onCommand(senders.get(words[0]), new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
		plugin.onDisable();
		System.out.println();
		if (updateApi != null) updateApi.stop(0);
	}

	public static Bukkit getServer() {
		return server;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static Bukkit getPluginManager() {
		return server;
	}

	public CommandSender getConsoleSender() {
		return System.out::println;
	}

	/**
	 * Runs the task at once, unlike Bukkit, which runs it on the next server tick.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) {
		task.run();
	}

	/**
	 * Runs the task at once on the calling thread, unlike Bukkit, which runs it later on a
	 * separate thread.
	 */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		task.run();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
