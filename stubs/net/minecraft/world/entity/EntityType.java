// Stand-in for the Minecraft server's EntityType, which the host provides: the mobs Great Sea Terrain spawns.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Five mob types; spawn here always succeeds and never returns null, unlike Minecraft's, which can
 * return null.
 */
public final class EntityType<T extends Mob> {
	public static final EntityType<Mob> SHEEP = new EntityType<>("minecraft:sheep");
	public static final EntityType<Mob> COW = new EntityType<>("minecraft:cow");
	public static final EntityType<Mob> PIG = new EntityType<>("minecraft:pig");
	public static final EntityType<Mob> CHICKEN = new EntityType<>("minecraft:chicken");
	public static final EntityType<Mob> FROG = new EntityType<>("minecraft:frog");

	private final String id;

	private EntityType(String id) {
		this.id = id;
	}

	@SuppressWarnings("unchecked")
	public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
		T mob = (T) new Mob(this, pos.immutable());
		level.addFreshEntity(mob);
		return mob;
	}

	@Override
	public String toString() {
		return id;
	}
}
