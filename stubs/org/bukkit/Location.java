// Stand-in for the Bukkit server API; the server has no world.
package org.bukkit;

public class Location {
}
