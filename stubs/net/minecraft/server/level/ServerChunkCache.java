// Stand-in for the Minecraft server's ServerChunkCache, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public final class ServerChunkCache {
	private final ChunkGenerator generator;

	ServerChunkCache(ChunkGenerator generator) {
		this.generator = generator;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}
}
