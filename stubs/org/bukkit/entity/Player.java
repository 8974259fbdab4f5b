// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(java.io.PrintStream out) {
		super(out, "[chat] ", false);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Fade and stay times are ignored here, while Bukkit's sendTitle uses them for display timing.
	 */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		out.println("[title] " + title + " / " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[sound] " + sound);
	}

	public Player spigot() {
		return this;
	}

	public void sendMessage(ChatMessageType type, BaseComponent... components) {
		out.println("[" + type + "] " + BaseComponent.toLegacyText(components));
	}
}
