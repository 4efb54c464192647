/*
 * Checks the Spigot resource API for a version string and, once it differs from the installed
 * version, tells the console and later joining players. A repeating main-thread timer launches an
 * async fetch each interval; the fetch stores the remote version in a field and compares it to the
 * plugin description's version. A mismatch registers a join listener back on the server thread and
 * cancels the timer, as does a failed request.
 */
package me.Quavalin.NightVision.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.Quavalin.NightVision.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Updater {
    private final JavaPlugin javaPlugin;
    private final String localPluginVersion;
    private String spigotPluginVersion;
    private static final int ID = 81123;
    private static final String UPDATE_MSG = "&fA new update is available at:&b https://www.spigotmc.org/resources/81123/updates";
    private static final String ERR_MSG = "&cUpdate checker failed!";
    private static final String HELLO_MSG = "&dHello!, There is a new update for you!";
    private static final String SPACE = "\n \n";
    private static final String PREFIX = "&7[&0&lNig&3&lhtV&b&li&1&lsi&9&lon&7] &c> ";
    /**
     * Defaults to FALSE, so no player, operators included, sees the join notice unless granted the
     * node.
     */
    private static final Permission UPDATE_PERM =
            new Permission("nightvision.update", PermissionDefault.FALSE);
    
    
    /**
     * This is the timer period in ticks: 12000 at 20 ticks per second means a check every 10
     * minutes.
     */
    private static final long CHECK_INTERVAL = 12000;

    public Updater(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
        this.localPluginVersion = javaPlugin.getDescription().getVersion();
    }

    public void checkForUpdate() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The HTTP call runs off the server thread so a slow response does not stall
                // ticks; cancel() inside refers to the enclosing timer.
                Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> {
                    try {
                        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + ID)
                                .openConnection();

                        connection.setRequestMethod("GET");

                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        // Only the first response line is kept as the remote version; an empty
                        // body leaves null, which never equals the local version.
                        spigotPluginVersion = reader.readLine();
                    } catch (IOException e) {
                        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', ERR_MSG));
                        e.printStackTrace();
                        cancel();
                        return;
                    }
                    // Equal versions leave the timer running, so the check repeats next interval.
                    if (localPluginVersion.equals(spigotPluginVersion)) return;

                    Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', UPDATE_MSG));

                    // Registration is handed back to the main thread; cancelling right after stops
                    // further checks, so the listener is registered once.
                    Bukkit.getScheduler().runTask(javaPlugin, () -> {
                        Bukkit.getPluginManager().registerEvents(new Listener() {
                            @EventHandler(priority = EventPriority.MONITOR)
                            public void onPlayerJoin(PlayerJoinEvent event) {
                                Player player = event.getPlayer();
                                if (!player.hasPermission(UPDATE_PERM)) return;
                                player.sendMessage(Utils.chat(SPACE));
        				        player.sendMessage(Utils.chat(PREFIX + HELLO_MSG));
                                player.sendMessage(Utils.chat(PREFIX + UPDATE_MSG));
                                player.sendMessage(Utils.chat(SPACE));
                            }
                        }, javaPlugin);
                    });
                    cancel();
                });
            }
        }.runTaskTimer(javaPlugin, 0, CHECK_INTERVAL);
    }
}
