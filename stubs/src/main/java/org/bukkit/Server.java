// Stand-in for the Minecraft server: loads a plug-in through its plugin.yml, keeps the online
// players, dispatches commands and events, and stops.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<UUID, Player> players = new HashMap<>();
	private final Random random = new Random();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/**
	 * Reads plugin.yml through the loader, creates the main class, gives it the data folder
	 * plugins/&lt;name&gt;/ and enables it.
	 */
	public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Puts a player with this name online. */
	public Player addPlayer(String name) {
		Player player = new Player(name);
		players.put(player.getUniqueId(), player);
		return player;
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	/** Runs "label args..." for the sender; false when no plug-in declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			// Exact name only; Bukkit also matches aliases and ignores the label's case.
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}

	/**
	 * The player throws one bottle o' enchanting from their storage; it breaks, its orb's
	 * experience (3 plus two draws of 0 to 4) goes through ExpBottleEvent to the player. False
	 * when the player holds none.
	 */
	public boolean throwExpBottle(Player player) {
		if (!player.getInventory().removeItem(new ItemStack(Material.EXPERIENCE_BOTTLE)).isEmpty()) {
			return false;
		}
		ExpBottleEvent event = new ExpBottleEvent(3 + random.nextInt(5) + random.nextInt(5));
		pluginManager.callEvent(event);
		player.giveExp(event.getExperience());
		return true;
	}

	/** Disables every plug-in. */
	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}
}
