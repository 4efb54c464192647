// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.*;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private final Set<PotionEffectType> effects = new HashSet<>();

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission.getName());
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	/**
	 * Gives null, unlike Bukkit, which gives the player's current Location.
	 */
	public Object getLocation() {
		return null;
	}

	public void playSound(Object location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.contains(type);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect.getType());
		System.out.println(name + " gets " + effect.getType());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		System.out.println(name + " loses " + type);
	}
}
