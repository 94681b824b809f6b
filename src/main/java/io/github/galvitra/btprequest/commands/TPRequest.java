/*
 * Handles the request command by looking up the named online player, storing a request of this
 * class's type from the sender to that player, and telling the target with the sender's name
 * followed by asks.
 */
package io.github.galvitra.btprequest.commands;

import io.github.galvitra.btprequest.Main;
import io.github.galvitra.btprequest.RequestType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPRequest implements CommandExecutor {

	private final Main plugin;
	protected RequestType type = RequestType.TPR;
	protected String asks = " asks to teleport to you.";
	
	public TPRequest(Main plugin) {
		
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Returning false makes the server report the command's usage.
		if (args.length == 0)
			return false;
		
		Player target = this.plugin.getServer().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage("Player not found.");
			return true;
		}
		
		// Because the store keeps one request per sender, this replaces any earlier request from
		// the same sender.
		this.plugin.requests.addRequest((Player) sender, target, this.type);
		target.sendMessage(sender.getName() + this.asks);
		return true;
	}
}
