// Stand-in for the Bukkit server API: plugin.yml gives ops the permissions.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	protected final PrintStream out;
	private final String tag;
	public boolean op;

	public CommandSender(PrintStream out, String tag, boolean op) {
		this.out = out;
		this.tag = tag;
		this.op = op;
	}

	public void sendMessage(String message) {
		out.println(tag + message);
	}

	public boolean hasPermission(String name) {
		return op;
	}
}
