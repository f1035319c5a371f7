/*
 * Handles the xpb command for players: with no arguments, an unknown argument or too many
 * arguments it shows a help block, "info" reports how many bottles the player's XP covers and how
 * many bottles fit in empty slots, and "fill" turns XP into bottles. Filling works out the
 * leftover XP first, then calls the plugin to zero the player's XP and hand out bottles, then
 * gives the leftover back. All amounts come from the plugin's XP maths and config, and all message
 * text comes from Utils.
 */
package me.cynefen.xpbottlefiller;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class Commands implements CommandExecutor {

    XPBottleFiller plugin;
    public  Commands(XPBottleFiller plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLbl, String[] args) {
        // Other commands and non-player senders fall through to the final return without any
        // output.
        if(cmd.getName().equalsIgnoreCase("xpb") && sender instanceof Player) {
            // Looks up the online Player again by the sender's UUID. The inventory and XP below
            // are read from that object.
            Player player = plugin.getServer().getPlayer(((Player) sender).getUniqueId());
            PlayerInventory playerInventory = player.getInventory();

            if (args.length == 0){

                sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");
                sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
                sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());
                sender.sendMessage(ChatColor.GRAY + "==============================================");

            } else {
                // Only a single argument is matched against the subcommands. Two or more arguments
                // go to the help block in the else branch.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("fill")) {
                        // At least one whole bottle's worth of XP is needed. For example, with
                        // XP.amount 10 a player at level 1 has 7 XP, so getBottles gives 0 and
                        // they get the not-enough-XP message.
                        if (plugin.getBottles(player) >= 1)
                        {
                            // The bottle count is capped by free space, at 64 per empty slot. For
                            // example, 2 empty slots and 300 bottles' worth of XP gives min(128,
                            // 300) = 128.
                            int remove = Math.min(plugin.getEmptySlots(playerInventory) * 64, plugin.getBottles(player));
                            // remove is 0 only when no storage slot is empty.
                            if (remove > 0)
                            {
                                // restXP has to be computed before xpBottle runs, because xpBottle
                                // sets level and exp to zero. For example, level 5 with no
                                // progress is 55 XP; filling 5 bottles at 10 each gives back 5.
                                int restXP = plugin.getCurrentExp(player) - remove * plugin.getConfig().getInt("XP.amount");
                                plugin.xpBottle(player);
                                player.giveExp(restXP);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.filled()));

                                // The sound plays if the player has the permission or if the
                                // config enables it, so either one is enough.
                                if (player.hasPermission("xpb.sound") || plugin.getConfig().getBoolean("PlaySound.enabled")) {
                                    // The config sound name is upper-cased and passed to
                                    // Sound.valueOf, which throws IllegalArgumentException for a
                                    // name it does not know. Volume and pitch are read as whole
                                    // numbers.
                                    player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("PlaySound.sound").toUpperCase()), plugin.getConfig().getInt("PlaySound.volume"), plugin.getConfig().getInt("PlaySound.pitch"));
                                }
                            }
                            else
                            {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.notenoughspace()));
                            }
                        }
                        else
                        {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix()) + Utils.notenoughxp());
                        }
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("info")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.canfill1() + ChatColor.GOLD + plugin.getBottles(player) + Utils.canfill2()));
                        // The free space is shown as a number of bottles (empty slots × 64), not
                        // as slots.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix()) + Utils.spacefor() + ChatColor.GOLD + plugin.getEmptySlots(playerInventory) * 64);
                        return true;
                    }
                        // Any other single argument reaches this point and gets the same help
                        // block as the no-argument case.
                        sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");
                        sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
                        sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());
                        sender.sendMessage(ChatColor.GRAY + "=============================================");
                }
                        else
                        {
                            sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");
                            sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
                            sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());
                            sender.sendMessage(ChatColor.GRAY + "=============================================");
                        }
            }
        }
        // The method always returns true, so Bukkit never prints the usage text from plugin.yml.
        return true;
    }
}
