/*
 * Runs the ChocoInventoryFull plug-in on the stub Server and checks its captured chat, action-bar,
 * title, sound and console output. Each test gets a fresh server in a temporary folder, where
 * enabling writes config.yml. Script lines then set how many of the 36 slots are filled and fire
 * break or pickup events.
 */
package galvono.com.inventoryfull;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ChocoInventoryFullTest {
	static final String USAGE = "/inventoryfull <reload|debug>\n";
	static final String FULL = "[ACTION_BAR] §f§l[!] §cYour inventory is full\n[sound] ENTITY_ITEM_BREAK\n";
	static final String ONE_LEFT = "[ACTION_BAR] §e[!] §6Slots left: 1\n[sound] ENTITY_ITEM_PICKUP\n";
	@TempDir
	Path folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder.toFile(), new PrintStream(out, true));
	}

	/**
	 * Clears earlier output, so the result holds only what these lines printed.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString();
	}

	@Test
	void enableWritesConfigOnceAndUsesIt() throws Exception {
		Path config = folder.resolve("plugins/ChocoInventoryFull/config.yml");
		Files.writeString(config, Files.readString(config).replace("full'", "packed'"));
		// A second server over the same folder keeps the edited config.yml instead of rewriting
		// it, so the packed text appears.
		start();
		assertEquals(FULL.replace("full", "packed"), run("fill 36", "break"));
	}

	@Test
	void reloadNeedsPermissionAndRereadsConfig() throws Exception {
		Files.writeString(folder.resolve("plugins/ChocoInventoryFull/config.yml"), "almostfull: '{available}'\nemptyslot: 5");
		// The player is not op, so reload is refused and the usage goes to chat. Break with five
		// open slots prints nothing under the config loaded at enable.
		assertEquals("[chat] " + USAGE, run("fill 31", "break", "/inventoryfull reload"));
		assertEquals(USAGE, run("inventoryfull"));
		assertEquals("ChocoInventoryFull reloaded\n[ACTION_BAR] §f5\n[sound] ENTITY_ITEM_PICKUP\n", run("inventoryfull reload", "break"));
	}

	@Test
	void debugCountsOpenSlotsForPlayersOnly() throws Exception {
		assertEquals("[chat] inventory size1\n" + USAGE, run("op", "fill 35", "/inventoryfull debug", "inventoryfull debug"));
	}

	@Test
	void blockBreakWarnsWhenFullOrAtTheThreshold() throws Exception {
		// 36 filled warns full, 33 leaves three open and warns, and 32 leaves four and stays
		// silent.
		assertEquals(FULL + ONE_LEFT.replace('1', '3'), run("fill 36", "break", "fill 33", "break", "fill 32", "break"));
	}

	@Test
	void pickupWarnsPlayersOnly() throws Exception {
		assertEquals(FULL + ONE_LEFT, run("fill 36", "pickup", "fill 35", "pickup"));
		// A non-player picker adds nothing, and since out was not reset it still holds only the
		// earlier text.
		server.callEvent(new EntityPickupItemEvent(new Object()));
		assertEquals(FULL + ONE_LEFT, out.toString());
	}

	@Test
	void hexTurnsColourCodesIntoSectionCodes() {
		assertEquals("§x§f§f§8§8§0§0a§lb", ChocoInventoryFull.hex("#ff8800a&lb"));
	}

	@Test
	void helpersReachThePlayerAndTheConsole() {
		ChocoInventoryFull plugin = (ChocoInventoryFull) server.plugin;
		plugin.send(server.player, "&ahi");
		plugin.sendSub(server.player, "sub");
		plugin.sendNotif(server.player);
		plugin.log("logged");
		assertEquals("[chat] §ahi\n[title]   / sub\n" + FULL.replace("BREAK", "PICKUP") + "logged\n", out.toString());
	}
}
