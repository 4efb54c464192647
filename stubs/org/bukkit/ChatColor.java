// Stand-in for Bukkit.
package org.bukkit;

public class ChatColor {
	/**
	 * Only lowercase codes are translated here, while Bukkit also accepts uppercase ones.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(altColorChar + "") + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
