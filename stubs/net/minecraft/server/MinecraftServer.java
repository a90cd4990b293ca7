// Stand-in for the Minecraft server's MinecraftServer, which the host provides: made with its overworld.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.CommandStorage;

public final class MinecraftServer {
	private final ServerLevel overworld;
	private final Commands commands = new Commands();
	private final CommandStorage commandStorage = new CommandStorage();

	public MinecraftServer(ServerLevel overworld) {
		this.overworld = overworld;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Commands getCommands() {
		return commands;
	}

	public CommandStorage getCommandStorage() {
		return commandStorage;
	}

	// The server console: owner level, in the overworld.
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(overworld, Commands.LEVEL_OWNERS);
	}
}
