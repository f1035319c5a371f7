package me.cynefen.xpbottlefiller;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

/**
 * Builds chat texts from the Messages section, translating & colour codes.
 */
public class Utils implements Listener {

    /**
     * Static and set only by the constructor, so every method here fails until one instance has
     * been created in onEnable.
     */
    static XPBottleFiller plugin;

    public Utils(XPBottleFiller plugin) {
        Utils.plugin = plugin;
    }

    /**
     * Config is read on every call, so a reloaded config takes effect without a restart.
     */
    public static String prefix() {
        // If the key is missing, getString returns null, and translating it fails.
        String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Prefix"));
        return prefix;
    }

    public static String helpinfo() {
        String helpinfo = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.HelpInfo"));
        return helpinfo;
    }

    public static String helpfill() {
        String helpfill = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.HelpFill"));
        return helpfill;
    }

    public static String filled() {
        String filled = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Filled"));
        return filled;
    }

    public static String notenoughspace() {
        String notenoughspace = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NotEnoughSpace"));
        return notenoughspace;
    }

    public static String notenoughxp() {
        String notenoughxp = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.NotEnoughXP"));
        return notenoughxp;
    }

    public static String spacefor() {
        String spacefor = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SpaceFor"));
        return spacefor;
    }

    public static String canfill1() {
        String canfill1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CanFill1"));
        return canfill1;
    }

    public static String canfill2() {
        String canfill2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CanFill2"));
        return canfill2;
    }
}
