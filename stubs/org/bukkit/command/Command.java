// Stand-in for the Bukkit server API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public final String usage;
	public JavaPlugin executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(JavaPlugin executor) {
		this.executor = executor;
	}
}
