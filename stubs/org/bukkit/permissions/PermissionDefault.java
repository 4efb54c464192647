// Stand-in for Bukkit.
package org.bukkit.permissions;

public enum PermissionDefault {
	/**
	 * Only FALSE exists here; Bukkit has more.
	 */
	FALSE
}
