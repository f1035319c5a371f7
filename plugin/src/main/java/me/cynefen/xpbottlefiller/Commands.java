/*
 * Handles /xpb for players: no or unknown arguments print a help box, "info" reports affordable
 * bottles and free capacity, and "fill" converts XP into experience bottles. The XP and slot math
 * comes from XPBottleFiller, with bottle cost set by the XP.amount config value, and the message
 * text comes from Utils.
 */
package me.cynefen.xpbottlefiller;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Commands implements CommandExecutor {

	XPBottleFiller plugin;

	public Commands(XPBottleFiller plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLbl, String[] args) {
		// Non-player senders and other command names fall through to return true with no reply.
		if (cmd.getName().equalsIgnoreCase("xpb") && sender instanceof Player) {
			Player player = plugin.getServer().getPlayer(((Player) sender).getUniqueId());
			PlayerInventory playerInventory = player.getInventory();

			if (args.length == 0) {
				sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");

				sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
				sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());

				sender.sendMessage(ChatColor.GRAY + "==============================================");
			} else {
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("fill")) {
						// getBottles floors total XP divided by XP.amount, so less than one
						// bottle's worth counts as not enough XP.
						if (plugin.getBottles(player) >= 1) {
							// Capped at 64 per empty storage slot; e.g. 2 empty slots and 300
							// affordable bottles give 128.
							int remove = Math.min((plugin.getEmptySlots(playerInventory) * 64), plugin.getBottles(player));

							// At least one bottle is affordable here, so zero only happens when no
							// storage slot is empty.
							if (remove > 0) {
								// Computed before the reset below; e.g. 1000 XP, XP.amount 10 and
								// 5 free slots give remove 100 and restXP 0.
								int restXP = (plugin.getCurrentExp(player) - (remove * plugin.getConfig().getInt("XP.amount")));

								ItemStack stack = new ItemStack(Material.EXPERIENCE_BOTTLE);

								// Both branches size the stack to the same value as remove.
								if (plugin.getBottles(player) <= plugin.getEmptySlots(playerInventory) * 64) {
									stack.setAmount(plugin.getBottles(player));

									player.setLevel(0);
									player.setExp(0);

									player.getInventory().addItem(stack);
								} else {
									stack.setAmount(plugin.getEmptySlots(playerInventory) * 64);

									player.setLevel(0);
									player.setExp(0);

									player.getInventory().addItem(stack);
								}

								// Restores the unspent XP as raw points after the level was
								// zeroed.
								player.giveExp(restXP);

								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.filled()));

								// The sound name is upper-cased to match Sound constant names.
								if (player.hasPermission("xpb.sound") || plugin.getConfig().getBoolean("PlaySound.enabled")) {
									player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("PlaySound.sound").toUpperCase()), plugin.getConfig().getInt("PlaySound.volume"), plugin.getConfig().getInt("PlaySound.pitch"));
								}
							} else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.notenoughspace()));
							}
						} else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix()) + Utils.notenoughxp());
						}
					} else if (args[0].equalsIgnoreCase("info")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix() + Utils.canfill1() + ChatColor.GOLD + plugin.getBottles(player) + Utils.canfill2()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.prefix()) + Utils.spacefor() + ChatColor.GOLD + plugin.getEmptySlots(playerInventory) * 64);
					} else {
						sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");

						sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
						sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());

						sender.sendMessage(ChatColor.GRAY + "=============================================");
					}
				} else {
					sender.sendMessage(ChatColor.GRAY + "===============[ " + Utils.prefix() + ChatColor.GRAY + "]===============");

					sender.sendMessage(ChatColor.AQUA + "/xpb info " + Utils.helpinfo());
					sender.sendMessage(ChatColor.AQUA + "/xpb fill " + Utils.helpfill());

					sender.sendMessage(ChatColor.GRAY + "=============================================");
				}
			}
		}
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}
}
