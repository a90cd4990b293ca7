// Stand-in for Brigadier's CommandContext, which the host provides: only what Great Sea Terrain calls.
package com.mojang.brigadier.context;

public final class CommandContext<S> {
	private final S source;

	public CommandContext(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}
}
