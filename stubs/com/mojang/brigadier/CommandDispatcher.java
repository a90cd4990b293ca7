// Stand-in for Brigadier's CommandDispatcher, which the host provides: only what Great Sea Terrain calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		literals.put(command.getLiteral(), command);
	}

	// A command the source may not see is unknown to it, as in the real dispatcher.
	public int execute(String input, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> command = literals.get(input.trim());
		if (command == null || command.getCommand() == null || !command.getRequirement().test(source)) {
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		return command.getCommand().run(new CommandContext<>(source));
	}
}
