// Stand-in for the Minecraft server's NoiseGeneratorSettings, which the host provides: Great Sea Terrain names only its key.
package net.minecraft.world.level.levelgen;

public final class NoiseGeneratorSettings {
	private NoiseGeneratorSettings() {
	}
}
