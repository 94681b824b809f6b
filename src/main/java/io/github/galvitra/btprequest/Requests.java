/*
 * Keeps pending teleport requests in memory, keyed by sender, so a newer request from the same
 * player replaces that player's older one; reading through getRequests first drops any request
 * older than request_expire seconds.
 */
package io.github.galvitra.btprequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Requests {

	public record Request(Player from, Player to, RequestType type, long made) {
	}

	private final Main plugin;
	// at most one pending request per sender
	private final Map<Player, Request> requests = new LinkedHashMap<>();
	
	public Requests(Main plugin) {
		
		this.plugin = plugin;
	}
	
	public void addRequest(Player from, Player to, RequestType type) {
		
		this.requests.put(from, new Request(from, to, type, System.currentTimeMillis()));
	}
	
	// pending requests by sender, less those request_expire seconds old
	public Map<Player, Request> getRequests() {
		
		// With request_expire 60 and the time now 100000 ms, the cutoff is 40000, so requests made
		// at or before 40000 are removed.
		long oldest = System.currentTimeMillis() - this.plugin.request_expire * 1000;
		this.requests.values().removeIf(r -> r.made() <= oldest);
		// This is the stored map itself, so callers that change it change the pending requests.
		return this.requests;
	}
	
	public boolean hasRequestPending(Player from) {
		
		return this.getRequests().containsKey(from);
	}
	
	public void removeRequestFrom(Player from) {
		
		this.requests.remove(from);
	}
}
