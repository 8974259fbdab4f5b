// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender(java.io.PrintStream out) {
		super(out, "", true);
	}
}
