// Stand-in for the Minecraft server's BlockState, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean isSolidRender() {
		return block.isSolid();
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
