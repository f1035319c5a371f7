/*
 * Plugin entry point that registers itself, Events and Utils as listeners, binds /xpb to Commands
 * and writes the default config. It also holds the shared math: getCurrentExp turns level plus
 * progress into total points, getBottles divides them by XP.amount, and getEmptySlots and
 * addBottles give capacity at 64 bottles per slot.
 */
package me.cynefen.xpbottlefiller;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class XPBottleFiller extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getServer().getPluginManager();

		pm.registerEvents(this, this);

		pm.registerEvents(new Events(this), this);
		pm.registerEvents(new Utils(this), this);

		getCommand("xpb").setExecutor(new Commands(this));

		// Writes the bundled config.yml only when none exists, so edited settings are kept.
		saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		getLogger().log(Level.INFO, "[XPBottleFiller] " + getDescription().getVersion() + " disabled");
	}

	public void xpBottle(Player player) {
		ItemStack stack = new ItemStack(Material.EXPERIENCE_BOTTLE);
		stack.setAmount(Math.min(addBottles(player, player.getInventory()), getBottles(player)));

		player.setLevel(0);
		player.setExp(0);

		player.getInventory().addItem(stack);
	}

	public int bottleCount(Player player) {
		int count = 0;
		PlayerInventory inv = player.getInventory();
		// all() maps slot indexes to matching stacks, so amounts are summed over every bottle
		// slot.
		for (ItemStack item : inv.all(Material.EXPERIENCE_BOTTLE).values()) {
			if (item != null && item.getType() == Material.EXPERIENCE_BOTTLE) {
				count += item.getAmount();
			}
		}
		return count;
	}

	public int addBottles(Player player, Inventory inventory) {
		return getEmptySlots(inventory) * 64;
	}

	public int getRefundExp(Inventory inventory, Player player) {
		return getCurrentExp(player) - Math.min(addBottles(player, inventory), getBottles(player)) * getConfig().getInt("XP.amount");
	}

	public int getEmptySlots(Inventory inventory) {
		int usedSlots = 0;
		for (ItemStack item : inventory.getStorageContents()) {
			if (item != null) {
				usedSlots++;
			}
		}

		// Counts 36 storage slots, each non-null entry being used.
		return 36 - usedSlots;
	}

	public int getBottles(Player player) {
		// Integer division floors, e.g. 1566 XP at XP.amount 10 gives 156; an XP.amount of 0
		// throws ArithmeticException.
		return getCurrentExp(player) / getConfig().getInt("XP.amount");
	}

	public int getCurrentExp(Player player) {
		// level including progress towards the next level, fed into the total-XP formula
		double currLevel = player.getLevel() + player.getExp();

		if (currLevel >= 31.0) {
			// Total XP above level 31; currLevel carries the fractional progress, so 31.5 gives
			// 4.5*992.25 - 162.5*31.5 + 2220 = 1566 after truncation.
			return (int) ((4.5 * Math.pow(currLevel, 2)) - (162.5 * currLevel) + 2220.0);
		}
		// Level 20 exactly gives 2.5*400 - 40.5*20 + 360 = 550.
		if (currLevel >= 16.0) {
			return (int) ((2.5 * Math.pow(currLevel, 2)) - (40.5 * currLevel) + 360.0);
		}
		// Below 16, e.g. level 10: 100 + 60 = 160.
		return (int) (Math.pow(currLevel, 2) + (6.0 * currLevel));
	}
}
