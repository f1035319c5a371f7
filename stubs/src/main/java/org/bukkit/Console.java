// Stand-in for the Minecraft server's console: loads the plug-in jar named on the command line,
// puts one player online and runs console lines from standard input until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
		Player player = server.addPlayer("Steve");
		CommandSender console = message -> System.out.println("[to console] " + ChatColor.stripColor(message));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			System.out.println("> " + line);
			try {
				run(server, player, console, line.trim());
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line.trim() + "': " + e);
			}
			Map<Material, Integer> held = new EnumMap<>(Material.class);
			for (ItemStack item : player.getInventory().getStorageContents()) {
				if (item != null) {
					held.merge(item.getType(), item.getAmount(), Integer::sum);
				}
			}
			System.out.println(player.getName() + ": level " + player.getLevel() + ", " + Math.round(player.getExp() * player.getExpToLevel()) + " points into it, storage " + held);
		}
		server.stop();
	}

	private static void run(Server server, Player player, CommandSender console, String line) {
		String[] words = line.split("\\s+");
		// These four words are handled here and never reach a plug-in. Unlike the game's own xp,
		// give and op commands, they take no player name and always act on the one online player.
		switch (words[0]) {
		case "xp" -> player.giveExp(Integer.parseInt(words[1]));
		case "give" -> {
			ItemStack left = player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2]))).get(0);
			System.out.println((left == null ? 0 : left.getAmount()) + " did not fit");
		}
		case "throw" -> System.out.println(server.throwExpBottle(player) ? player.getName() + " threw a bottle o' enchanting" : player.getName() + " holds no bottle o' enchanting");
		case "op" -> {
			player.setOp(true);
			System.out.println(player.getName() + " is now an op");
		}
		default -> {
			boolean known = line.startsWith("/") ? server.dispatchCommand(player, line.substring(1)) : server.dispatchCommand(console, line);
			if (!known) {
				System.out.println("Unknown command");
			}
		}
		}
	}
}
