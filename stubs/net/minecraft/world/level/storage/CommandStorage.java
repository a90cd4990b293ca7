// Stand-in for the Minecraft server's CommandStorage, which the host provides: keeps one tag per id.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public final class CommandStorage {
	private final Map<Identifier, CompoundTag> tags = new HashMap<>();

	public CompoundTag get(Identifier id) {
		return tags.getOrDefault(id, new CompoundTag());
	}

	public void set(Identifier id, CompoundTag tag) {
		tags.put(id, tag);
	}
}
