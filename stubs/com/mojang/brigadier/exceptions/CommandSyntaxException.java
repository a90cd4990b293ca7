// Stand-in for Brigadier's CommandSyntaxException, which the host provides: only what Great Sea Terrain calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	/**
	 * Brigadier's constructor takes a type and a Message, not a String.
	 */
	public CommandSyntaxException(String message) {
		super(message);
	}
}
