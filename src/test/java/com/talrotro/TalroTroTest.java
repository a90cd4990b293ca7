/*
 * Runs the mod inside a launched server and checks what it leaves behind. The owner-level generate
 * command must build the starter island near the origin and the swamp island near x 170, with ore
 * and twelve persistent mobs, while a lower permission level changes nothing. A first start on the
 * shipped overworld settings must generate by itself through a fixed command sequence, record
 * state, and add nothing when started again. Only the first player to join is moved.
 */
package com.talrotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.loader.Launcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

// The mod is loaded through fabric.mod.json by the launcher, as the host loads it.
class TalroTroTest {
	@Test
	void generateCommandSculptsBothIslandsForTheOwnerOnALevelTheStartLeftAlone() throws CommandSyntaxException {
		MinecraftServer server = Launcher.start(Launcher.create("minecraft:overworld"));
		ServerLevel level = server.overworld();
		// The level starts empty and no commands have run, so any blocks found afterwards come
		// from the command below.
		assertEquals(0, level.blockCount());
		assertEquals(List.of(), server.getCommands().performed());

		// The console source is at owner level, and a successful run returns 1.
		assertEquals(1, server.getCommands().getDispatcher().execute("great_sea_terrain_generate", server.createCommandSourceStack()));
		assertIslandsStand(level);
		assertTrue(level.getBlockState(new BlockPos(-4, -10, 4)).is(Blocks.DEEPSLATE_DIAMOND_ORE));
		Map<String, Integer> mobs = new TreeMap<>();
		// Mobs are tallied by type id string; each must be persistent and stand above y 97 on a
		// solid block.
		for (Mob mob : level.getAllEntities()) {
			mobs.merge(mob.getType().toString(), 1, Integer::sum);
			assertTrue(mob.isPersistenceRequired());
			assertTrue(mob.blockPosition().getY() > 97 && level.getBlockState(mob.blockPosition().below()).isSolidRender());
		}
		// 2 + 2 + 2 + 2 + 4 = 12 mobs, the same total the restart test expects.
		assertEquals(Map.of("minecraft:sheep", 2, "minecraft:cow", 2, "minecraft:pig", 2, "minecraft:chicken", 2, "minecraft:frog", 4), mobs);
	}

	@Test
	void generateCommandIsRefusedBelowOwnerLevel() {
		MinecraftServer server = Launcher.start(Launcher.create("minecraft:overworld"));
		ServerLevel level = server.overworld();
		// The stub dispatcher throws for a failed requirement before the command body runs.
		assertThrows(CommandSyntaxException.class,
			() -> server.getCommands().getDispatcher().execute("great_sea_terrain_generate", new CommandSourceStack(level, 3)));
		assertEquals(0, level.blockCount());
		assertEquals(0, level.getAllEntities().size());
	}

	@Test
	void firstStartOnTheShippedOverworldSculptsTheIslandsOnce() throws IOException {
		MinecraftServer server = Launcher.start(Launcher.create(Launcher.overworldSettings()));
		ServerLevel level = server.overworld();
		assertIslandsStand(level);
		// The order is exact: both areas are force-loaded before the generate function and
		// released after it. The second area, x 128 to 224, holds the swamp point at x 170.
		assertEquals(List.of(
			"execute in minecraft:overworld run forceload add -64 -64 64 64",
			"execute in minecraft:overworld run forceload add 128 -64 224 64",
			"execute in minecraft:overworld run function great_sea_terrain:generate_spawn",
			"setworldspawn 0 114 -2",
			"execute in minecraft:overworld run forceload remove -64 -64 64 64",
			"execute in minecraft:overworld run forceload remove 128 -64 224 64"), server.getCommands().performed());
		CompoundTag state = server.getCommandStorage().get(Identifier.fromNamespaceAndPath(TalroTro.MOD_ID, "state"));
		// getIntOr falls back to 0 when the key is absent, so a missing record fails here rather
		// than passing.
		assertEquals(4, state.getIntOr("generation_version", 0));
		assertTrue(state.contains("needs_spawn_teleport"));

		int blocks = level.blockCount();
		// Starting the same server again must not regenerate: the block count, the mob total and
		// the six commands all stay the same.
		Launcher.start(server);
		assertEquals(blocks, level.blockCount());
		assertEquals(12, level.getAllEntities().size());
		assertEquals(6, server.getCommands().performed().size());
	}

	@Test
	void onlyTheFirstPlayerToJoinIsMovedToTheStarterIsland() throws IOException {
		MinecraftServer server = Launcher.start(Launcher.create(Launcher.overworldSettings()));
		ServerPlayer first = Launcher.join(server);
		ServerPlayer second = Launcher.join(server);
		// The first player lands at the world spawn (0, 114, -2) offset by 0.5 on x and z, on a
		// solid block with two air blocks above.
		assertEquals(List.of(0.5, 114.0, -1.5), List.of(first.getX(), first.getY(), first.getZ()));
		assertTrue(server.overworld().getBlockState(new BlockPos(0, 113, -2)).isSolidRender());
		assertTrue(server.overworld().getBlockState(new BlockPos(0, 114, -2)).isAir());
		assertTrue(server.overworld().getBlockState(new BlockPos(0, 115, -2)).isAir());
		// The second player keeps the stub's starting origin, so it was never teleported.
		assertEquals(List.of(0.0, 0.0, 0.0), List.of(second.getX(), second.getY(), second.getZ()));
	}

	/**
	 * The starter island top is solid at y 113 with air at 114, and the swamp top at (170, 101, 0)
	 * is mud, clay or grass with air above.
	 */
	private static void assertIslandsStand(ServerLevel level) {
		assertTrue(level.getBlockState(new BlockPos(0, 113, 0)).isSolidRender());
		assertTrue(level.getBlockState(new BlockPos(0, 114, 0)).isAir());
		BlockState swampTop = level.getBlockState(new BlockPos(170, 101, 0));
		assertTrue(swampTop.is(Blocks.MUD) || swampTop.is(Blocks.CLAY) || swampTop.is(Blocks.GRASS_BLOCK));
		assertTrue(level.getBlockState(new BlockPos(170, 102, 0)).isAir());
	}
}
