// Stand-in for the Bukkit API and the Minecraft server: an online player with experience, storage
// and chat. What it is sent is printed to the console and kept for tests to read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Location location = new Location(0, 64, 0);
	private int level;
	private float exp;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** Progress towards the next level, from 0 to 1. */
	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** Points from the current level to the next. */
	public int getExpToLevel() {
		return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158;
	}

	/** Adds points to the progress, carrying into as many levels as they fill. */
	public void giveExp(int amount) {
		int points = Math.round(exp * getExpToLevel()) + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = (float) points / getExpToLevel();
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** No plug-in here declares a permission, so every permission is held by ops only. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[sound for " + name + "] " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
	}
}
