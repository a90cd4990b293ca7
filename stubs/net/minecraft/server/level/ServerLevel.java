// Stand-in for the Minecraft server's ServerLevel, which the host provides: keeps the blocks set in it and the mobs spawned in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel {
	private final ServerChunkCache chunkSource;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Mob> entities = new ArrayList<>();

	public ServerLevel(ChunkGenerator generator) {
		this.chunkSource = new ServerChunkCache(generator);
	}

	public ServerChunkCache getChunkSource() {
		return chunkSource;
	}

	/**
	 * The flags are ignored, so setting a block causes no neighbour updates, lighting or client
	 * sync, unlike the real ServerLevel.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.isAir()) {
			return blocks.remove(pos) != null;
		}
		return blocks.put(pos.immutable(), state) != state;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean addFreshEntity(Mob mob) {
		return entities.add(mob);
	}

	public int blockCount() {
		return blocks.size();
	}

	public List<Mob> getAllEntities() {
		return entities;
	}
}
