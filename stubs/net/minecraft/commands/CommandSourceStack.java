// Stand-in for the Minecraft server's CommandSourceStack, which the host provides: a level and a permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;

public final class CommandSourceStack {
	private final ServerLevel level;
	final int permissionLevel;

	public CommandSourceStack(ServerLevel level, int permissionLevel) {
		this.level = level;
		this.permissionLevel = permissionLevel;
	}

	public ServerLevel getLevel() {
		return level;
	}
}
