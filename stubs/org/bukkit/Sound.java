// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
	ENTITY_ITEM_BREAK, ENTITY_ITEM_PICKUP
}
