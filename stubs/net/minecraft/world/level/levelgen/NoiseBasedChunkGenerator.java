// Stand-in for the Minecraft server's NoiseBasedChunkGenerator, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class NoiseBasedChunkGenerator extends ChunkGenerator {
	private final ResourceKey<NoiseGeneratorSettings> settings;

	public NoiseBasedChunkGenerator(ResourceKey<NoiseGeneratorSettings> settings) {
		this.settings = settings;
	}

	public boolean stable(ResourceKey<NoiseGeneratorSettings> key) {
		return settings.equals(key);
	}
}
