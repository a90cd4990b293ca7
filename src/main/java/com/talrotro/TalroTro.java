/*
 * Generates spawn islands once, when the server starts on an overworld built from the mod's
 * deep-ocean noise settings, and records the finished generation version in command storage so
 * later starts skip the work. The same stored compound holds a teleport flag: the next player to
 * join is moved to the starter island and the flag is cleared. An owner-level command runs the
 * terrain generator on demand in the caller's level.
 */
package com.talrotro;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.storage.CommandStorage;

public final class TalroTro implements ModInitializer {
	public static final String MOD_ID = "great_sea_terrain";
	/**
	 * Worlds whose stored generation_version is lower than this value regenerate on their next
	 * start.
	 */
	private static final int SPAWN_GENERATION_VERSION = 4;
	private static final Identifier STATE_STORAGE = Identifier.fromNamespaceAndPath(MOD_ID, "state");
	private static final ResourceKey<NoiseGeneratorSettings> DEEP_OCEAN_SETTINGS = ResourceKey.create(
		Registries.NOISE_SETTINGS,
		Identifier.fromNamespaceAndPath(MOD_ID, "deep_ocean_overworld")
	);

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
			Commands.<CommandSourceStack>literal("great_sea_terrain_generate")
				.requires(Commands.hasPermission(Commands.LEVEL_OWNERS))
				.executes(context -> {
					IslandTerrainGenerator.generate(context.getSource().getLevel());
					return 1;
				})
		));
		ServerLifecycleEvents.SERVER_STARTED.register(TalroTro::generateSpawnIslandsIfNeeded);
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> teleportFirstPlayerToStarterIsland(handler.player, server));
	}

	private static void generateSpawnIslandsIfNeeded(MinecraftServer server) {
		ServerLevel overworld = server.overworld();
		ChunkGenerator generator = overworld.getChunkSource().getGenerator();
		// stable checks whether the generator's settings are exactly the given key, so worlds
		// built with other noise settings are left untouched.
		if (!(generator instanceof NoiseBasedChunkGenerator noiseGenerator)
			|| !noiseGenerator.stable(DEEP_OCEAN_SETTINGS)) {
			return;
		}

		CommandStorage storage = server.getCommandStorage();
		CompoundTag state = storage.get(STATE_STORAGE);
		// A missing key reads as 0, so a world that was never generated always proceeds.
		if (state.getIntOr("generation_version", 0) >= SPAWN_GENERATION_VERSION) {
			return;
		}

		// Keep the spawn area loaded while the islands are generated.
		executeInOverworld(server, "forceload add -64 -64 64 64");
		// A second loaded region, x 128 to 224, is kept separate from the spawn square.
		executeInOverworld(server, "forceload add 128 -64 224 64");
		// The state is saved only after both generation steps finish, so a run that throws is
		// retried on the next start.
		try {
			IslandTerrainGenerator.generate(overworld);
			executeInOverworld(server, "function great_sea_terrain:generate_spawn");

			state.putBoolean("generated", true);
			state.putBoolean("needs_spawn_teleport", true);
			state.putInt("generation_version", SPAWN_GENERATION_VERSION);
			storage.set(STATE_STORAGE, state);
		} finally {
			executeInOverworld(server, "forceload remove -64 -64 64 64");
			executeInOverworld(server, "forceload remove 128 -64 224 64");
		}
	}

	private static void teleportFirstPlayerToStarterIsland(ServerPlayer player, MinecraftServer server) {
		CommandStorage storage = server.getCommandStorage();
		CompoundTag state = storage.get(STATE_STORAGE);
		// Only the first player to join after generation finds the flag, because it is removed
		// below.
		if (!state.contains("needs_spawn_teleport")) {
			return;
		}

		player.teleportTo(0.5, 114.0, -1.5);
		state.remove("needs_spawn_teleport");
		storage.set(STATE_STORAGE, state);
	}

	private static void executeInOverworld(MinecraftServer server, String command) {
		// The prefix pins the dimension to the overworld, whatever the default level of the
		// server's command source.
		server.getCommands().performPrefixedCommand(
			server.createCommandSourceStack(),
			"execute in minecraft:overworld run " + command
		);
	}
}
