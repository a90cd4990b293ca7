// Stand-in for the Minecraft server's ChunkGenerator, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
