/*
 * Records TPH requests instead of TPR, so on acceptance the target moves to the sender.
 */
package io.github.galvitra.btprequest.commands;

import io.github.galvitra.btprequest.Main;
import io.github.galvitra.btprequest.RequestType;

public class TPHere extends TPRequest {

	public TPHere(Main plugin) {
		
		super(plugin);
		this.type = RequestType.TPH;
		this.asks = " asks you to teleport to them.";
	}
}
