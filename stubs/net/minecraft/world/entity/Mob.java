// Stand-in for the Minecraft server's Mob, which the host provides: a mob of a type at a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Mob {
	private final EntityType<?> type;
	private final BlockPos position;
	private boolean persistenceRequired;

	Mob(EntityType<?> type, BlockPos position) {
		this.type = type;
		this.position = position;
	}

	public EntityType<?> getType() {
		return type;
	}

	public BlockPos blockPosition() {
		return position;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}
}
