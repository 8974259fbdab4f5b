// Stand-in for the Bukkit server, not a Minecraft server: it loads the plug-in by its plugin.yml.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final ConsoleCommandSender console;
	public final Player player;
	public final JavaPlugin plugin;
	public final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.run(in.nextLine());
		}
	}

	public Server(File folder, PrintStream out) throws Exception {
		Bukkit.server = this;
		console = new ConsoleCommandSender(out);
		player = new Player(out);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit's PluginManager records which plugin owns
	 * each listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in registration order whatever their priority, unlike Bukkit, which
				// orders them by EventPriority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	// "/label args" runs a command as the player, "label args" as the console.
	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "fill" -> {
			for (int slot = 0; slot < 36; slot++) {
				player.getInventory().items[slot] = slot < Integer.parseInt(words[1]) ? new ItemStack(Material.STONE) : null;
			}
		}
		case "break" -> callEvent(new BlockBreakEvent(player));
		case "pickup" -> callEvent(new EntityPickupItemEvent(player));
		case "op" -> player.op = true;
		default -> {
			CommandSender sender = words[0].startsWith("/") ? player : console;
			String label = words[0].replace("/", "");
			Command command = commands.get(label);
			if (command != null && !command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.usage.replace("<command>", label));
			}
		}
		}
	}
}
