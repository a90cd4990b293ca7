// Stand-in for the Minecraft server's Registries, which the host provides: only what Great Sea Terrain calls.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registries {
	public static final ResourceKey<Object> NOISE_SETTINGS =
		new ResourceKey<>(Identifier.parse("root"), Identifier.parse("worldgen/noise_settings"));

	private Registries() {
	}
}
