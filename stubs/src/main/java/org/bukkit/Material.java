// Stand-in for the Bukkit API: the item types that the plug-in and the console use.
package org.bukkit;

public enum Material {
	EXPERIENCE_BOTTLE, STONE;

	public int getMaxStackSize() {
		return 64;
	}
}
