// Stand-in for the host that loads Great Sea Terrain (Fabric Loader on a Minecraft server): does its part and no more.
// java -cp target/classes net.fabricmc.loader.Launcher <player>...  (console commands on standard input)
package net.fabricmc.loader;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public final class Launcher {
	private static final Pattern MAIN_ENTRYPOINTS = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)\\]");
	private static final Pattern QUOTED = Pattern.compile("\"([^\"]+)\"");
	private static final Pattern SETTINGS = Pattern.compile("\"settings\"\\s*:\\s*\"([^\"]+)\"");

	// Fabric Loader's part, once: create every main entrypoint that a fabric.mod.json names and initialize it.
	static {
		try {
			for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (InputStream in = url.openStream()) {
					Matcher main = MAIN_ENTRYPOINTS.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					// Each quoted string inside the main list is loaded as a class name, while
					// Fabric Loader also accepts an entrypoint written as an object with a value
					// and an adapter.
					for (Matcher entrypoint = QUOTED.matcher(main.find() ? main.group(1) : ""); entrypoint.find(); ) {
						((ModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitialize();
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private Launcher() {
	}

	// The noise settings that data/minecraft/dimension/overworld.json gives its generator.
	public static String overworldSettings() throws IOException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("data/minecraft/dimension/overworld.json")) {
			Matcher settings = SETTINGS.matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return settings.find() ? settings.group(1) : "minecraft:overworld";
		}
	}

	public static MinecraftServer create(String settings) {
		return new MinecraftServer(new ServerLevel(new NoiseBasedChunkGenerator(
			ResourceKey.create(Registries.NOISE_SETTINGS, Identifier.parse(settings)))));
	}

	public static MinecraftServer start(MinecraftServer server) {
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
			// The registry access and environment arguments are passed as null here, where Fabric
			// API passes the server's CommandBuildContext and CommandSelection.
			callback.register(server.getCommands().getDispatcher(), null, null);
		}
		for (ServerLifecycleEvents.ServerStarted listener : ServerLifecycleEvents.SERVER_STARTED.listeners()) {
			listener.onServerStarted(server);
		}
		return server;
	}

	public static ServerPlayer join(MinecraftServer server) {
		ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(new ServerPlayer());
		for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners()) {
			// The packet sender is passed as null here, unlike Fabric API, which hands listeners a
			// working PacketSender.
			listener.onPlayReady(handler, null, server);
		}
		return handler.player;
	}

	public static void main(String[] args) throws IOException {
		MinecraftServer server = start(create(overworldSettings()));
		for (String name : args) {
			ServerPlayer player = join(server);
			System.out.println(name + " joined and stands at " + player.getX() + " " + player.getY() + " " + player.getZ());
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null; ) {
			try {
				System.out.println(line + " -> " + server.getCommands().getDispatcher().execute(line, server.createCommandSourceStack()));
			} catch (CommandSyntaxException e) {
				System.out.println(line + ": " + e.getMessage());
			}
		}
		ServerLevel overworld = server.overworld();
		System.out.println("The overworld holds " + overworld.blockCount() + " blocks and " + overworld.getAllEntities().size() + " entities");
	}
}
