// Stand-in for Bukkit.
package org.bukkit.permissions;

public class Permission {
	private final String name;

	/**
	 * Drops the default value, which Bukkit's Permission keeps.
	 */
	public Permission(String name, PermissionDefault defaultValue) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
