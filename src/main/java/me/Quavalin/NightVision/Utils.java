/*
 * Translates '&' color codes to Minecraft's formatting codes for chat.
 */
package me.Quavalin.NightVision;

import org.bukkit.ChatColor;

public class Utils {
	
	
	public static String chat(final String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
