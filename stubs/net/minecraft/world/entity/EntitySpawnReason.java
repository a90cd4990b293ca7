// Stand-in for the Minecraft server's EntitySpawnReason, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	EVENT
}
