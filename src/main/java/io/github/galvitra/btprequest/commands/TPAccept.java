/*
 * Handles the accept command by taking the first unexpired request addressed to the sender,
 * limited to the sender named in the first argument if one is given, and removing it before
 * carrying out the teleport.
 */
package io.github.galvitra.btprequest.commands;

import io.github.galvitra.btprequest.Main;
import io.github.galvitra.btprequest.Requests.Request;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TPAccept implements CommandExecutor {

	private final Main plugin;
	
	public TPAccept(Main plugin) {
		
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		for (Request r : this.plugin.requests.getRequests().values()) {
			if (r.to() == sender && (args.length == 0 || r.from().getName().equals(args[0]))) {
				// The method returns straight after this removal, so iteration over the live map
				// does not continue once it has changed.
				this.plugin.requests.removeRequestFrom(r.from());
				// TPR moves the requester to the accepter, and TPH moves the accepter to the
				// requester.
				switch (r.type()) {
					case TPR -> r.from().teleport(r.to());
					case TPH -> r.to().teleport(r.from());
				}
				return true;
			}
		}
		sender.sendMessage("No pending request.");
		return true;
	}
}
