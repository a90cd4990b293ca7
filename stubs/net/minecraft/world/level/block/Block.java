// Stand-in for the Minecraft server's Block, which the host provides: an id, whether it is a full solid cube, and its one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class Block {
	private final String id;
	private final boolean solid;
	private final BlockState defaultState = new BlockState(this);

	Block(String id, boolean solid) {
		this.id = id;
		this.solid = solid;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public boolean isSolid() {
		return solid;
	}

	@Override
	public String toString() {
		return id;
	}
}
