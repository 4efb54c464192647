// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
	private boolean cancelled;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		if (delay == 0) run();
		// Runs on a Timer thread, not on Bukkit's main-thread ticks.
		if (!cancelled) new Timer(true).schedule(this, (delay == 0 ? period : delay) * 50, period * 50);
	}

	public boolean cancel() {
		cancelled = true;
		return super.cancel();
	}
}
