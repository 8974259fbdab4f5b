// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {
	public String getString(String path) {
		// No defaults fallback, unlike Bukkit.
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
}
