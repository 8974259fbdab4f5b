// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

// The entity that picked the item up: a player or any other object.
public record EntityPickupItemEvent(Object getEntity) {
}
