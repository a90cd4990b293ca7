// Stand-in for the Minecraft server's Commands, which the host provides: the dispatcher, and a performPrefixedCommand that
// prints and records each line and runs datapack functions but carries out no vanilla command.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.resources.Identifier;

public final class Commands {
	public static final int LEVEL_OWNERS = 4;
	private static final Pattern FUNCTION = Pattern.compile("(?:^|\\brun )function (\\S+)$");

	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final List<String> performed = new ArrayList<>();

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static Predicate<CommandSourceStack> hasPermission(int level) {
		return source -> source.permissionLevel >= level;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public List<String> performed() {
		return performed;
	}

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		System.out.println("> " + command);
		performed.add(command);
		Matcher function = FUNCTION.matcher(command);
		if (!function.find()) {
			return;
		}
		// A function tag such as #minecraft:load is not expanded into its functions here, unlike
		// the real server, which runs every function the tag lists.
		Identifier id = Identifier.parse(function.group(1));
		String file = "data/" + id.namespace() + "/function/" + id.path() + ".mcfunction";
		try (InputStream in = Commands.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) {
				System.out.println("Unknown function " + id);
				return;
			}
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
				if (!line.isBlank() && !line.startsWith("#")) {
					performPrefixedCommand(source, line.trim());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
