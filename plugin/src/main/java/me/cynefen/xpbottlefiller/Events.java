/*
 * Listens for XP bottles breaking and replaces the XP each one drops with the XP.amount value from
 * config.
 */
package me.cynefen.xpbottlefiller;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExpBottleEvent;

public class Events implements Listener {

    XPBottleFiller plugin;
    public Events(XPBottleFiller plugin) {
        this.plugin = plugin;
    }

    // Each broken bottle drops the configured amount of XP
    @EventHandler
    public void onXPBottleBreak(ExpBottleEvent event) {
        event.setExperience(plugin.getConfig().getInt("XP.amount"));
    }



}
