// Stand-in for the Minecraft server's ResourceKey, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier location) {
	public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier location) {
		return new ResourceKey<>(registry.location(), location);
	}
}
