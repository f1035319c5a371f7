package me.cynefen.xpbottlefiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plug-in through its plugin.yml into the stand-in server. */
class XPBottleFillerTest {
	/**
	 * JUnit gives each test a fresh folder, so no config.yml carries over from one test to the
	 * next.
	 */
	@TempDir
	File plugins;

	Server server;
	XPBottleFiller plugin;
	Player player;

	/**
	 * The file is written before the server is built, so the plug-in reads it when it is enabled.
	 * A null config leaves the plug-in to write the jar's default.
	 */
	void start(String config) throws Exception {
		if (config != null) {
			File file = new File(plugins, "XPBottleFiller/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		server = new Server(plugins);
		plugin = (XPBottleFiller) server.loadPlugin(getClass().getClassLoader());
		player = server.addPlayer("Steve");
	}

	List<String> run(Player sender, String command) {
		// Clearing first means only this command's replies are returned.
		sender.messages.clear();
		server.dispatchCommand(sender, command);
		return sender.messages.stream().map(ChatColor::stripColor).toList();
	}

	/**
	 * In an empty inventory each 64 stone fills one slot, so occupy(2) fills two of the 36 slots.
	 */
	void occupy(int slots) {
		player.getInventory().addItem(new ItemStack(Material.STONE, slots * 64));
	}

	/**
	 * Rounds progress times the level's span, so level 10 (27 points) at 0.5 gives 13.5, rounded
	 * to 14.
	 */
	int points(Player player) {
		return Math.round(player.getExp() * player.getExpToLevel());
	}

	@Test
	void startWritesConfigAndKeepsEditsAtNextStart() throws Exception {
		start(null);
		File file = new File(plugins, "XPBottleFiller/config.yml");
		String config = Files.readString(file.toPath());
		assertTrue(config.contains("amount: 7"));
		// Stopping disables the plug-in. The next start builds a new server that rereads the
		// edited file.
		server.stop();

		Files.writeString(file.toPath(), config.replace("amount: 7", "amount: 10"));
		start(null);
		player.setLevel(30);
		// Level 30 is 1395 points, and 1395 / 10 = 139 whole bottles at the edited amount.
		assertTrue(run(player, "xpb info").get(0).contains("139"));
		assertTrue(Files.readString(file.toPath()).contains("amount: 10"));
	}

	@Test
	void helpForNoUnknownOrTwoArguments() throws Exception {
		start(null);
		// Covers no argument, an unknown one and too many. Only the first three of the four lines
		// are compared.
		for (String command : new String[] {"xpb", "xpb what", "xpb fill now"}) {
			List<String> help = run(player, command);
			assertEquals(4, help.size(), command);
			assertEquals("===============[ [XPBottleFiller] ]===============", help.get(0));
			assertEquals("/xpb info shows how many bottles your experience fills.", help.get(1));
			assertEquals("/xpb fill fills your experience into bottles.", help.get(2));
		}
	}

	@Test
	void infoTellsBottlesAndSpace() throws Exception {
		start(null);
		player.setLevel(30);
		occupy(2);
		// 1395 / 7 = 199 bottles (1393 points). The 34 empty slots hold 64 each.
		assertEquals(List.of("[XPBottleFiller] You can fill 199 bottles.", "[XPBottleFiller] Bottles that fit in your inventory: " + (36 * 64 - 2 * 64)), run(player, "xpb info"));
	}

	@Test
	void fillTurnsExperienceIntoBottles() throws Exception {
		start(null);
		player.setLevel(30);
		assertEquals(List.of("[XPBottleFiller] Your experience was filled into bottles."), run(player, "xpb fill"));
		assertEquals(199, plugin.bottleCount(player));
		assertEquals(0, player.getLevel());
		// 1395 - 199 * 7 leaves 2 points, below the 7 that level 0 needs.
		assertEquals(2, points(player));
		assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), player.sounds);
	}

	@Test
	void fillRefusesWithoutExperienceOrSpace() throws Exception {
		start(null);
		// 6 points are less than the 7 one bottle costs, so nothing is taken.
		player.giveExp(6);
		assertEquals(List.of("[XPBottleFiller] You do not have enough experience for one bottle."), run(player, "xpb fill"));
		assertEquals(6, points(player));
		assertEquals(0, plugin.bottleCount(player));

		player.setLevel(30);
		player.setExp(0);
		// All 36 slots hold stone, so the fill is refused with no experience taken and no sound.
		occupy(36);
		assertEquals(List.of("[XPBottleFiller] Your inventory has no free slot."), run(player, "xpb fill"));
		assertEquals(30, player.getLevel());
		assertTrue(player.sounds.isEmpty());
	}

	@Test
	void fillGivesAndChargesOnlyWhatFreeSlotsHold() throws Exception {
		start(null);
		player.setLevel(30);
		occupy(34);
		// The refund is worked out from the free slots before filling: two slots hold only 128
		// bottles.
		assertEquals(499, plugin.getRefundExp(player.getInventory(), player));
		run(player, "xpb fill");
		assertEquals(128, plugin.bottleCount(player));
		// 1395 - 128 * 7 = 499 points: 493 to reach level 19 and 6 into it.
		assertEquals(19, player.getLevel());
		assertEquals(6, points(player));
		// 63 bottles left in one slot and one slot free: xpBottle gives the 64 that fill charges for.
		player.getInventory().removeItem(new ItemStack(Material.EXPERIENCE_BOTTLE, 65));
		plugin.xpBottle(player);
		// 63 left in the first slot plus the 64 given.
		assertEquals(127, plugin.bottleCount(player));
	}

	@Test
	void soundOnlyForOpsWhenDisabled() throws Exception {
		// Keys this file lacks, such as XP.amount, are answered by the jar's copy, so a bottle
		// still costs 7.
		start("PlaySound:\n  enabled: false\n");
		Player op = server.addPlayer("Alex");
		op.setOp(true);
		for (Player filler : new Player[] {player, op}) {
			filler.setLevel(30);
			run(filler, "xpb fill");
		}
		assertTrue(player.sounds.isEmpty());
		assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), op.sounds);
	}

	@Test
	void thrownBottleGivesConfiguredAmount() throws Exception {
		// The configured 20 replaces the server's random 3 to 11.
		start("XP:\n  amount: 20\n");
		player.getInventory().addItem(new ItemStack(Material.EXPERIENCE_BOTTLE));
		assertTrue(server.throwExpBottle(player));
		// 20 points: 7 to level 1, 9 to level 2 and 4 into it.
		assertEquals(2, player.getLevel());
		assertEquals(4, points(player));
		// The one bottle was used up, so a second throw finds none.
		assertFalse(server.throwExpBottle(player));
	}

	@Test
	void consoleGetsNothingAndNoUsage() throws Exception {
		start(null);
		List<String> sent = new ArrayList<>();
		// True because the plug-in declares xpb. An empty list shows the console got neither a
		// reply nor the usage line.
		assertTrue(server.dispatchCommand(sent::add, "xpb"));
		assertTrue(sent.isEmpty());
	}

	@Test
	void stopLogsVersionDisabled() throws Exception {
		start(null);
		List<String> logged = new ArrayList<>();
		// The logger is named after the plug-in, so this handler sees what it logs when the server
		// stops.
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.stop();
		assertEquals(List.of("[XPBottleFiller] 1.0 disabled"), logged);
	}

	@Test
	void currentExpFollowsTheThreeCurves() throws Exception {
		start(null);
		player.setLevel(10);
		player.setExp(0.5f);
		// Reaching level 10 takes 160 points, and half of its 27-point span (13.5) gives 173.
		assertEquals(173, plugin.getCurrentExp(player));
		player.setLevel(20);
		player.setExp(0);
		// Level 20 lies on the middle curve: 2.5 * 400 - 40.5 * 20 + 360 = 550.
		assertEquals(550, plugin.getCurrentExp(player));
		player.setLevel(35);
		// Progress is still 0. Level 35 lies on the top curve: 4.5 * 1225 - 162.5 * 35 + 2220 =
		// 2045.
		assertEquals(2045, plugin.getCurrentExp(player));
	}
}
