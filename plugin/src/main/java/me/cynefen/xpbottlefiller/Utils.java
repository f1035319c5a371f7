/*
 * Reads chat message texts from the config's Messages section and turns '&' colour codes into chat
 * colours. The static plugin field is set when the plugin builds a Utils in onEnable, so these
 * methods only work after that.
 */
package me.cynefen.xpbottlefiller;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public class Utils implements Listener {

    /**
     * This field is static and shared by all methods. Each new Utils replaces it.
     */
    static XPBottleFiller plugin;

    public Utils(XPBottleFiller plugin) {
        Utils.plugin = plugin;
    }

    public static String prefix() {
        // The config is read on each call, so edited messages apply once the config is reloaded.
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Prefix"));
    }

    public static String helpinfo() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.HelpInfo"));
    }

    public static String helpfill() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.HelpFill"));
    }

    public static String filled() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Filled"));
    }

    public static String notenoughspace() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NotEnoughSpace"));
    }

    public static String notenoughxp() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NotEnoughXP"));
    }

    public static String spacefor() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SpaceFor"));
    }

    /**
     * The info command sends CanFill1 and CanFill2 with the bottle count between them.
     */
    public static String canfill1() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CanFill1"));
    }

    public static String canfill2() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CanFill2"));
    }
}
