// Stand-in for the Minecraft server's Blocks, which the host provides: the blocks Great Sea Terrain names.
package net.minecraft.world.level.block;

/**
 * Each block has one state and a fixed solid flag that isSolidRender returns. In Minecraft, solid
 * rendering depends on the state's shape. The test's solid-ground checks rely on these flags, for
 * example mud, clay and grass being solid.
 */
public final class Blocks {
	public static final Block AIR = new Block("minecraft:air", false);
	public static final Block WATER = new Block("minecraft:water", false);
	public static final Block STONE = new Block("minecraft:stone", true);
	public static final Block DEEPSLATE = new Block("minecraft:deepslate", true);
	public static final Block DIRT = new Block("minecraft:dirt", true);
	public static final Block MUD = new Block("minecraft:mud", true);
	public static final Block CLAY = new Block("minecraft:clay", true);
	public static final Block SAND = new Block("minecraft:sand", true);
	public static final Block GRAVEL = new Block("minecraft:gravel", true);
	public static final Block ANDESITE = new Block("minecraft:andesite", true);
	public static final Block COARSE_DIRT = new Block("minecraft:coarse_dirt", true);
	public static final Block GRASS_BLOCK = new Block("minecraft:grass_block", true);
	public static final Block COAL_ORE = new Block("minecraft:coal_ore", true);
	public static final Block COPPER_ORE = new Block("minecraft:copper_ore", true);
	public static final Block IRON_ORE = new Block("minecraft:iron_ore", true);
	public static final Block REDSTONE_ORE = new Block("minecraft:redstone_ore", true);
	public static final Block DEEPSLATE_IRON_ORE = new Block("minecraft:deepslate_iron_ore", true);
	public static final Block DEEPSLATE_DIAMOND_ORE = new Block("minecraft:deepslate_diamond_ore", true);
	public static final Block OAK_LOG = new Block("minecraft:oak_log", true);
	public static final Block BIRCH_LOG = new Block("minecraft:birch_log", true);
	public static final Block MANGROVE_LOG = new Block("minecraft:mangrove_log", true);
	public static final Block MUDDY_MANGROVE_ROOTS = new Block("minecraft:muddy_mangrove_roots", true);
	public static final Block OAK_LEAVES = new Block("minecraft:oak_leaves", false);
	public static final Block BIRCH_LEAVES = new Block("minecraft:birch_leaves", false);
	public static final Block MANGROVE_LEAVES = new Block("minecraft:mangrove_leaves", false);
	public static final Block MANGROVE_ROOTS = new Block("minecraft:mangrove_roots", false);
	public static final Block SHORT_GRASS = new Block("minecraft:short_grass", false);
	public static final Block DANDELION = new Block("minecraft:dandelion", false);
	public static final Block POPPY = new Block("minecraft:poppy", false);
	public static final Block BLUE_ORCHID = new Block("minecraft:blue_orchid", false);
	public static final Block LILY_PAD = new Block("minecraft:lily_pad", false);
	public static final Block SUGAR_CANE = new Block("minecraft:sugar_cane", false);

	private Blocks() {
	}
}
