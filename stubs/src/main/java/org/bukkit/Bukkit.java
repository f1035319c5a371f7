// Stand-in for the Bukkit API: the static entry to the running stand-in server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server; Bukkit refuses to set a second.
	 */
	static void setServer(Server server) {
		Bukkit.server = server;
	}
}
