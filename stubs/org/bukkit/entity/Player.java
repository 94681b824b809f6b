// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	/**
	 * Only prints; Bukkit's teleport moves the player and returns a boolean.
	 */
	default void teleport(Player to) {
		System.out.println(getName() + " teleports to " + to.getName());
	}
}
