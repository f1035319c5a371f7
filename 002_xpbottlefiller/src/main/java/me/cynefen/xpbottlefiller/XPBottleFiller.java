/*
 * Is the plugin's main class. On enable it registers the listeners and the xpb command executor
 * and writes the default config. It also holds the XP maths that Commands uses: a player's total
 * XP from level and progress, the whole bottles that total covers, and free inventory space. Every
 * bottle figure divides by or multiplies by the config value XP.amount.
 */
package me.cynefen.xpbottlefiller;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class XPBottleFiller extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        System.out.println("[XPBottleFiller] " + getDescription().getVersion() + " enabled");

        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(new Events(this), this);
        pm.registerEvents(new Utils(this), this);
        // The xpb command must be declared in plugin.yml, otherwise getCommand returns null.
        getCommand("xpb").setExecutor(new Commands(this));

        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        System.out.println("[XPBottleFiller] " + getDescription().getVersion() + " disabled");
    }

    public void xpBottle(Player player) {
        // The amount below must be set before the XP reset, because getBottles reads the player's
        // current XP.
        ItemStack stack = new ItemStack(Material.EXPERIENCE_BOTTLE);
        // Caps the stack at what the empty slots hold, the count that fill charges for.
        stack.setAmount(Math.min(getEmptySlots(player.getInventory()) * 64, getBottles(player)));

        // reset level and exp from user
        player.setLevel(0);
        player.setExp(0);

        // give bottles to player
        player.getInventory().addItem(stack);
    }

    /**
     * Gives the same leftover XP that the fill command computes: total XP minus the bottles handed
     * out times XP.amount.
     */
    public int getRefundExp(Inventory inventory, Player player) {
        return getCurrentExp(player) - Math.min(getEmptySlots(inventory) * 64, getBottles(player)) * getConfig().getInt("XP.amount");
    }

    public int getEmptySlots(Inventory inventory) {
        int filledSlots = 0;

        for (ItemStack item : inventory.getStorageContents()) {
            if (item == null) {
                continue;
            }

            // count full or partially full slots
            filledSlots++;
        }

        // A player inventory has 36 storage slots, so the result runs from 0 to 36.
        return 36 - filledSlots;
    }

    public int getBottles(Player player) {
        // Integer division drops the remainder, for example 55 XP at 10 per bottle gives 5.
        // XP.amount must not be zero.
        return getCurrentExp(player) / getConfig().getInt("XP.amount");
    }

    public int getCurrentExp(Player player) {
        // getExp is the progress toward the next level, from 0 to 1, so currLevel can be
        // fractional, for example 5.5.
        double currLevel = player.getLevel() + player.getExp();

        // Converts the level to total XP with a formula in three pieces. The pieces meet at their
        // boundaries, for example level 16 gives 352 from both the first formula and the middle
        // one.
        if (currLevel >= 31) {
            return (int) (4.5 * Math.pow(currLevel, 2) - 162.5 * currLevel + 2220);
        }

        if (currLevel >= 16) {
            return (int) (2.5 * Math.pow(currLevel, 2) - 40.5 * currLevel + 360);
        }

        return (int) (Math.pow(currLevel, 2) + 6 * currLevel);
    }
}
