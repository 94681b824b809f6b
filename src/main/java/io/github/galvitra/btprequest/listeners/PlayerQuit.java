/*
 * Drops a quitting player's pending request from the plugin's shared Requests store, so no request
 * is left behind for a player who has gone.
 */
package io.github.galvitra.btprequest.listeners;

import io.github.galvitra.btprequest.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	private final Main plugin;
	
	public PlayerQuit(Main plugin) {
		
		this.plugin = plugin;
	}
	
	/**
	 * The pending check comes first, so removeRequestFrom is called only when a request exists for
	 * that player.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		
		// remove player requests if they quit
		if (this.plugin.requests.hasRequestPending(e.getPlayer()))
			this.plugin.requests.removeRequestFrom(e.getPlayer());
	}
}
