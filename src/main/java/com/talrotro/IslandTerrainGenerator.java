/*
 * Builds two fixed islands into a ServerLevel by writing blocks directly: a grassy starter island
 * around the origin and a muddy swamp island centred near x 176. For each island a Surface grid
 * first records a bottom and top height per column, from a noise-warped ellipse mask plus Gaussian
 * hills. A second pass then lays the blocks. Ponds, ores, trees, mobs and plants follow in a fixed
 * order; each reads the Surface heights, and plants and mobs also check blocks already placed. All
 * variation comes from a seeded coordinate hash rather than a random generator, so every run
 * produces the same terrain.
 */
package com.talrotro;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class IslandTerrainGenerator {
    /**
     * Water surface height. Shore, spawn and planting checks are all measured from it: a column
     * whose top is at or below 97 counts as shore or water.
     */
    private static final int SEA_LEVEL = 96;
    private static final int CLEAR_TOP = 319;
    /**
     * Bits 1 and 2 (neighbour update and client notify) are not set; 16 and 32 skip shape updates
     * and item drops.
     */
    private static final int UPDATE_FLAGS = 16 | 32 | 256 | 512;

    private IslandTerrainGenerator() {
    }

    /**
     * The two rectangles never overlap (x up to 50 versus from 132), so this order does not change
     * either result.
     */
    static void generate(ServerLevel world) {
        sculptStarterIsland(world);
        sculptSwampIsland(world);
    }

    private static void sculptStarterIsland(ServerLevel world) {
        // Rectangle x -50..50, z -44..44, 101 by 89 columns; columns the mask rejects keep the
        // default height 92 and get no blocks.
        Surface surface = new Surface(-50, -44, 50, 44);
        // Clearing runs before any terrain is laid, so it never erases the island itself.
        clearSky(world, surface);

        for (int x = surface.minX; x <= surface.maxX; x++) {
            for (int z = surface.minZ; z <= surface.maxZ; z++) {
                double dx = x;
                double dz = z;
                // The base mask is near 1 at the centre and near 0 on an ellipse of radii 42 and
                // 35; the subtracted Gaussians cut bays up to 0.24, 0.18 and 0.12 deep.
                double mask = irregularMask(dx, dz, 42.0, 35.0, 6428329L);
                mask -= gaussian(dx, dz, -34.0, -1.0, 8.0, 10.0) * 0.24;
                mask -= gaussian(dx, dz, 28.0, 20.0, 8.0, 7.0) * 0.18;
                mask -= gaussian(dx, dz, 25.0, -24.0, 7.0, 8.0) * 0.12;
                // -0.08 is also the lower bound of both smoothsteps below, so rise and shelf start
                // at exactly 0 on the coastline.
                if (mask <= -0.08) {
                    continue;
                }

                // Example: mask 0.24 gives t = (0.24+0.08)/0.64 = 0.5 and rise 0.5; rise reaches 1
                // at mask 0.56 and above.
                double rise = smoothstep(-0.08, 0.56, mask);
                // Hill heights in blocks; the tallest adds up to 16 near (-5, -3).
                double hills = gaussian(dx, dz, -5.0, -3.0, 19.0, 17.0) * 16.0
                    + gaussian(dx, dz, 17.0, -8.0, 13.0, 12.0) * 10.0
                    + gaussian(dx, dz, -20.0, 13.0, 15.0, 11.0) * 8.0
                    + gaussian(dx, dz, 4.0, 18.0, 16.0, 10.0) * 6.0;
                // Noise lies in [-1, 1], so erosion spans about ±6.6 blocks; it is scaled by rise
                // so shores stay flat.
                double erosion = fractalNoise(x, z, 8.0, 4, 0x9D52L) * 4.4
                    + fractalNoise(x, z, 3.2, 2, 29099L) * 2.2;
                // Example: rise 1, hills 16 and erosion 0 give 96 + 21 = 117.
                int topY = SEA_LEVEL + (int) Math.round(rise * (5.0 + hills) + erosion * rise);
                topY = Math.max(SEA_LEVEL - 1, Math.min(SEA_LEVEL + 29, topY));

                double shelf = smoothstep(-0.08, 0.82, mask);
                // The 1.45 power keeps the underside shallow near the coast and deepens it inland;
                // shelf 0 gives 93, shelf 1 gives 93 - 121 = -28, matching the floor on the next
                // line.
                int bottomY = SEA_LEVEL - 3 - (int) Math.round(121.0 * Math.pow(shelf, 1.45));
                bottomY = Math.max(-28, bottomY);

                surface.setColumn(x, z, bottomY, topY);
            }
        }

        // A separate pass is needed because buildColumn's slope estimate reads the neighbours'
        // tops, which must all be recorded first.
        for (int x = surface.minX; x <= surface.maxX; x++) {
            for (int z = surface.minZ; z <= surface.maxZ; z++) {
                if (surface.hasColumn(x, z)) {
                    buildColumn(world, x, z, surface.bottom(x, z), surface.top(x, z), false, surface);
                }
            }
        }

        // Trees come before plants because placeOnSurface only fills air. Animals come before
        // plants because a spawn needs air at feet and head, which grass would block.
        carveStarterPond(world, surface);
        placeStarterResources(world, surface);
        placeStarterTrees(world, surface);
        placeStarterAnimals(world, surface);
        scatterStarterPlants(world, surface);
    }

    private static void sculptSwampIsland(ServerLevel world) {
        // Rectangle x 132..220, z -38..38; dx subtracts 176 so the mask is centred in it.
        Surface surface = new Surface(132, -38, 220, 38);
        clearSky(world, surface);

        for (int x = surface.minX; x <= surface.maxX; x++) {
            for (int z = surface.minZ; z <= surface.maxZ; z++) {
                double dx = x - 176.0;
                double dz = z;
                double mask = irregularMask(dx, dz, 37.0, 31.0, 12259569L);
                mask -= gaussian(dx, dz, -31.0, 3.0, 7.0, 10.0) * 0.22;
                mask -= gaussian(dx, dz, 27.0, -17.0, 8.0, 7.0) * 0.18;
                if (mask <= -0.08) {
                    continue;
                }

                double rise = smoothstep(-0.08, 0.60, mask);
                double hummocks = gaussian(dx, dz, 2.0, -3.0, 18.0, 15.0) * 5.0
                    + gaussian(dx, dz, -20.0, 12.0, 11.0, 9.0) * 2.5
                    + gaussian(dx, dz, 20.0, 12.0, 10.0, 9.0) * 2.0;
                double erosion = fractalNoise(x, z, 6.0, 3, 0x5A17L) * 1.8;
                // Tops start one lower than on the starter island and are clamped to 94..105,
                // giving flat, low ground; shelf 1 makes the bottom 93 - 72 = 21, so no floor
                // clamp is needed.
                int topY = SEA_LEVEL - 1 + (int) Math.round(rise * (3.0 + hummocks) + erosion * rise);
                topY = Math.max(SEA_LEVEL - 2, Math.min(SEA_LEVEL + 9, topY));

                double shelf = smoothstep(-0.08, 0.82, mask);
                int bottomY = SEA_LEVEL - 3 - (int) Math.round(72.0 * Math.pow(shelf, 1.5));
                surface.setColumn(x, z, bottomY, topY);
            }
        }

        for (int x = surface.minX; x <= surface.maxX; x++) {
            for (int z = surface.minZ; z <= surface.maxZ; z++) {
                if (surface.hasColumn(x, z)) {
                    buildColumn(world, x, z, surface.bottom(x, z), surface.top(x, z), true, surface);
                }
            }
        }

        carveSwampPools(world, surface);
        placeSwampTrees(world, surface);
        placeSwampFrogs(world, surface);
        scatterSwampPlants(world, surface);
    }

    /**
     * Lays one column from bottomY to topY: the chosen surface block, then a soil band unless the
     * surface is rocky, then stone, switching to deepslate below y 0.
     */
    private static void buildColumn(ServerLevel world, int x, int z, int bottomY, int topY, boolean swamp, Surface surface) {
        int slope = surface.estimatedSlope(x, z);
        // floorMod keeps the negative hash results in range, giving soil depths of 2, 3 or 4.
        int soilDepth = 2 + Math.floorMod(hash(x, z, 0xD17L), 3);
        BlockState top = chooseTopBlock(x, z, topY, slope, swamp);

        for (int y = bottomY; y <= topY; y++) {
            BlockState state;
            if (y == topY) {
                state = top;
            } else if (y >= topY - soilDepth && !isRocky(top)) {
                state = swamp ? Blocks.MUD.defaultBlockState() : Blocks.DIRT.defaultBlockState();
            } else if (y < 0) {
                state = Blocks.DEEPSLATE.defaultBlockState();
            } else {
                state = Blocks.STONE.defaultBlockState();
            }
            set(world, x, y, z, state);
        }

        // Only runs for tops below 96; for example, topY 95 gets a single water block at 96.
        for (int y = topY + 1; y <= SEA_LEVEL; y++) {
            set(world, x, y, z, Blocks.WATER.defaultBlockState());
        }
    }

    /**
     * variation is a per-column value in 0..99. Tops at or below 97 are shore: mud with 18% clay
     * in the swamp, sand with 24% gravel on the starter island.
     */
    private static BlockState chooseTopBlock(int x, int z, int topY, int slope, boolean swamp) {
        int variation = Math.floorMod(hash(x, z, swamp ? 2577L : 48807L), 100);
        if (topY <= SEA_LEVEL + 1) {
            if (swamp) {
                return variation < 82 ? Blocks.MUD.defaultBlockState() : Blocks.CLAY.defaultBlockState();
            }
            return variation < 76 ? Blocks.SAND.defaultBlockState() : Blocks.GRAVEL.defaultBlockState();
        }
        // Slope 4 means a step of at least 4 blocks to some neighbour. 62% of such columns become
        // stone (0-47) or andesite (48-61), so coarse dirt (below 9) appears only on gentler
        // ground.
        if (!swamp && slope >= 4 && variation < 62) {
            return variation < 48 ? Blocks.STONE.defaultBlockState() : Blocks.ANDESITE.defaultBlockState();
        }
        if (swamp && variation < 34) {
            return Blocks.MUD.defaultBlockState();
        }
        if (!swamp && variation < 9) {
            return Blocks.COARSE_DIRT.defaultBlockState();
        }
        return Blocks.GRASS_BLOCK.defaultBlockState();
    }

    /**
     * Gravel counts as rocky but sand does not, so sand shores get dirt underneath while gravel
     * sits on stone.
     */
    private static boolean isRocky(BlockState state) {
        return state.is(Blocks.STONE) || state.is(Blocks.ANDESITE) || state.is(Blocks.GRAVEL);
    }

    private static void carveStarterPond(ServerLevel world, Surface surface) {
        // The water level is one below the lower of two tops near the pond centre.
        int waterY = Math.min(surface.top(-9, 7), surface.top(-7, 6)) - 1;
        for (int x = -12; x <= -5; x++) {
            for (int z = 4; z <= 10; z++) {
                // Ellipse centred at (-8.5, 7) with radii 4.2 and 3.4; a distance of 1 or less is
                // inside.
                double distance = Math.hypot((x + 8.5) / 4.2, (z - 7.0) / 3.4);
                if (distance > 1.0) {
                    continue;
                }
                set(world, x, waterY - 1, z, Blocks.DIRT.defaultBlockState());
                set(world, x, waterY, z, Blocks.WATER.defaultBlockState());
                // Clears four blocks above the water so higher ground does not roof the pond.
                clearAbove(world, x, z, waterY + 1, waterY + 4);
            }
        }
        // (-12, 7) lies inside the ellipse (distance about 0.83), so its pond water becomes the
        // cane's dirt, while placeCane keeps (-11, 7) as water.
        placeCane(world, -12, waterY, 7);
        placeCane(world, -5, waterY, 6);
        set(world, -8, waterY + 1, 7, Blocks.LILY_PAD.defaultBlockState());
    }

    private static void placeStarterResources(ServerLevel world, Surface surface) {
        // The first two veins sit 2 and 4 below their column's top, just under the surface; the
        // others use fixed depths, and diamond is a single block.
        placeVein(world, Blocks.COAL_ORE.defaultBlockState(), 26, surface.top(26, -8) - 2, -8, 7, 0xC0A1L);
        placeVein(world, Blocks.COPPER_ORE.defaultBlockState(), 21, surface.top(21, -14) - 4, -14, 8, 49186L);
        placeVein(world, Blocks.IRON_ORE.defaultBlockState(), 5, SEA_LEVEL - 12, -4, 10, 0x1F01L);
        placeVein(world, Blocks.REDSTONE_ORE.defaultBlockState(), -4, SEA_LEVEL - 50, 6, 9, 0x2ED5L);
        placeVein(world, Blocks.DEEPSLATE_IRON_ORE.defaultBlockState(), 3, -3, -2, 7, 54079L);
        set(world, -4, -10, 4, Blocks.DEEPSLATE_DIAMOND_ORE.defaultBlockState());
    }

    private static void placeStarterTrees(ServerLevel world, Surface surface) {
        // Each tree has its own seed so its leaf pattern differs; trees on shore columns are
        // skipped inside placeTree.
        placeTree(world, surface, -5, -3, Blocks.OAK_LOG.defaultBlockState(), Blocks.OAK_LEAVES.defaultBlockState(), 9, 0L);
        placeTree(world, surface, -16, -8, Blocks.OAK_LOG.defaultBlockState(), Blocks.OAK_LEAVES.defaultBlockState(), 7, 1L);
        placeTree(world, surface, 9, 10, Blocks.OAK_LOG.defaultBlockState(), Blocks.OAK_LEAVES.defaultBlockState(), 8, 2L);
        placeTree(world, surface, -22, 14, Blocks.OAK_LOG.defaultBlockState(), Blocks.OAK_LEAVES.defaultBlockState(), 6, 3L);
        placeTree(world, surface, 18, -15, Blocks.BIRCH_LOG.defaultBlockState(), Blocks.BIRCH_LEAVES.defaultBlockState(), 8, 4L);
        placeTree(world, surface, 25, 5, Blocks.BIRCH_LOG.defaultBlockState(), Blocks.BIRCH_LEAVES.defaultBlockState(), 6, 5L);
    }

    private static void scatterStarterPlants(ServerLevel world, Surface surface) {
        // Yields at most 54 plants; a hashed spot off land, on shore or already occupied places
        // nothing.
        scatterPlants(world, surface, Blocks.SHORT_GRASS.defaultBlockState(), 54, 0x61A55L);
        placeOnSurface(world, surface, -15, 13, Blocks.DANDELION.defaultBlockState());
        placeOnSurface(world, surface, 17, 7, Blocks.POPPY.defaultBlockState());
        placeOnSurface(world, surface, 4, -18, Blocks.DANDELION.defaultBlockState());
    }

    private static void placeStarterAnimals(ServerLevel world, Surface surface) {
        // These are preferred spots only; spawnOnSurface may move each mob up to 8 columns away or
        // place none.
        spawnOnSurface(world, surface, EntityType.SHEEP, -18, 4);
        spawnOnSurface(world, surface, EntityType.SHEEP, -14, 8);
        spawnOnSurface(world, surface, EntityType.COW, 17, 7);
        spawnOnSurface(world, surface, EntityType.COW, 13, 11);
        spawnOnSurface(world, surface, EntityType.PIG, -11, -8);
        spawnOnSurface(world, surface, EntityType.PIG, -7, -5);
        spawnOnSurface(world, surface, EntityType.CHICKEN, 4, -15);
        spawnOnSurface(world, surface, EntityType.CHICKEN, 7, -12);
    }

    private static void carveSwampPools(ServerLevel world, Surface surface) {
        carvePool(world, surface, 161, -9, 8, 6);
        carvePool(world, surface, 190, 9, 7, 6);
        carvePool(world, surface, 180, -16, 6, 4);
        // The cane bases sit at y 97, the pool water level, with water placed one block east.
        placeCane(world, 168, SEA_LEVEL + 1, -9);
        placeCane(world, 190, SEA_LEVEL + 1, 14);
    }

    /**
     * Carves a noisy ellipse pool with its water at 97 over a mud floor, and clears three blocks
     * above it.
     */
    private static void carvePool(ServerLevel world, Surface surface, int centerX, int centerZ, int radiusX, int radiusZ) {
        int waterY = SEA_LEVEL + 1;
        for (int x = centerX - radiusX; x <= centerX + radiusX; x++) {
            for (int z = centerZ - radiusZ; z <= centerZ + radiusZ; z++) {
                double distance = Math.hypot((double) (x - centerX) / radiusX, (double) (z - centerZ) / radiusZ);
                // The wobble lies within ±0.14, so the rim shifts while the centre (distance 0) is
                // always inside.
                double wobble = fractalNoise(x, z, 3.0, 2, 30471L) * 0.14;
                // Columns whose top is below 96 are skipped, so pools are only cut into land.
                if (distance + wobble > 1.0 || surface.top(x, z) < SEA_LEVEL) {
                    continue;
                }
                set(world, x, waterY - 1, z, Blocks.MUD.defaultBlockState());
                set(world, x, waterY, z, Blocks.WATER.defaultBlockState());
                clearAbove(world, x, z, waterY + 1, waterY + 3);
                // About one in nine pool cells gets a lily pad, chosen by hash.
                if (Math.floorMod(hash(x, z, 0x1117L), 9) == 0) {
                    set(world, x, waterY + 1, z, Blocks.LILY_PAD.defaultBlockState());
                }
            }
        }
    }

    private static void placeSwampTrees(ServerLevel world, Surface surface) {
        placeMangrove(world, surface, 151, 8, 7, 0x101L);
        placeMangrove(world, surface, 198, -10, 8, 0x102L);
        placeMangrove(world, surface, 182, 16, 7, 0x103L);
        placeTree(world, surface, 178, -2, Blocks.OAK_LOG.defaultBlockState(), Blocks.OAK_LEAVES.defaultBlockState(), 7, 0x104L);
    }

    private static void scatterSwampPlants(ServerLevel world, Surface surface) {
        scatterPlants(world, surface, Blocks.SHORT_GRASS.defaultBlockState(), 34, 23159L);
        placeOnSurface(world, surface, 163, 14, Blocks.BLUE_ORCHID.defaultBlockState());
        placeOnSurface(world, surface, 192, -5, Blocks.BLUE_ORCHID.defaultBlockState());
        placeOnSurface(world, surface, 174, 13, Blocks.BLUE_ORCHID.defaultBlockState());
    }

    private static void placeSwampFrogs(ServerLevel world, Surface surface) {
        spawnOnSurface(world, surface, EntityType.FROG, 169, 8);
        spawnOnSurface(world, surface, EntityType.FROG, 177, 3);
        spawnOnSurface(world, surface, EntityType.FROG, 183, -7);
        spawnOnSurface(world, surface, EntityType.FROG, 193, 2);
    }

    // Searches outward in square rings around the preferred spot for a dry, free place to spawn.
    private static void spawnOnSurface(ServerLevel world, Surface surface, EntityType<? extends Mob> entityType, int preferredX, int preferredZ) {
        // Rings grow from radius 0 (the preferred spot) to 8, checking up to 17 × 17 = 289
        // columns, nearest rings first.
        for (int radius = 0; radius <= 8; radius++) {
            for (int offsetX = -radius; offsetX <= radius; offsetX++) {
                for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                    // The square loop keeps only cells whose Chebyshev distance equals the radius,
                    // that is, the ring's edge.
                    if (Math.max(Math.abs(offsetX), Math.abs(offsetZ)) != radius) {
                        continue;
                    }
                    int x = preferredX + offsetX;
                    int z = preferredZ + offsetZ;
                    if (!surface.hasColumn(x, z)) {
                        continue;
                    }
                    int y = surface.top(x, z) + 1;
                    BlockPos feet = new BlockPos(x, y, z);
                    BlockPos ground = feet.below();
                    // A spot needs a top above 96, two air blocks for the body and a full solid
                    // block below, so shore and water columns are never used.
                    if (y <= SEA_LEVEL + 1 || !world.getBlockState(feet).isAir() || !world.getBlockState(feet.above()).isAir()
                        || !world.getBlockState(ground).isSolidRender()) {
                        continue;
                    }
                    // spawn may return null; the search then moves on, and if every spot fails, no
                    // mob appears.
                    Mob mob = entityType.spawn(world, feet, EntitySpawnReason.EVENT);
                    if (mob != null) {
                        // Marks the mob persistent so it is not despawned for being far from
                        // players.
                        mob.setPersistenceRequired();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Skips shore columns. Lays a trunk of the given height, then a leaf blob centred on the top
     * trunk block. A final leaf at baseY + height + 1 is the blob's top centre cell, set
     * regardless of raggedness.
     */
    private static void placeTree(ServerLevel world, Surface surface, int x, int z, BlockState log, BlockState leaves, int height, long seed) {
        int baseY = surface.top(x, z) + 1;
        if (baseY <= SEA_LEVEL + 1) {
            return;
        }

        for (int y = baseY; y < baseY + height; y++) {
            set(world, x, y, z, log);
        }

        for (int ox = -3; ox <= 3; ox++) {
            for (int oy = -2; oy <= 2; oy++) {
                for (int oz = -3; oz <= 3; oz++) {
                    // Vertical offsets weigh 1.7 times more, flattening the blob. Example: (3, 0,
                    // 0) scores 9 and (0, 2, 0) scores 6.8, both in the ragged shell.
                    double distance = ox * ox + oz * oz + oy * oy * 1.7;
                    double raggedness = Math.floorMod(hash(x + ox, z + oz, seed + oy), 100) / 100.0;
                    // Cells scoring 6 or less are always leaves; cells up to 9.8 are kept when
                    // raggedness exceeds 0.22, about 78% of the time.
                    if (distance <= 9.8 && (distance <= 6.0 || raggedness > 0.22)) {
                        set(world, x + ox, baseY + height - 1 + oy, z + oz, leaves);
                    }
                }
            }
        }

        set(world, x, baseY + height + 1, z, leaves);
    }

    /**
     * Sets a muddy root block with roots to the east, west and south, and logs above it. placeTree
     * then lays its own trunk from baseY, covering the centre root, and adds the canopy.
     */
    private static void placeMangrove(ServerLevel world, Surface surface, int x, int z, int height, long seed) {
        int baseY = surface.top(x, z) + 1;
        if (baseY <= SEA_LEVEL) {
            return;
        }

        BlockState roots = Blocks.MANGROVE_ROOTS.defaultBlockState();
        set(world, x, baseY, z, Blocks.MUDDY_MANGROVE_ROOTS.defaultBlockState());
        set(world, x + 1, baseY, z, roots);
        set(world, x - 1, baseY, z, roots);
        set(world, x, baseY, z + 1, roots);
        for (int y = baseY + 1; y < baseY + height; y++) {
            set(world, x, y, z, Blocks.MANGROVE_LOG.defaultBlockState());
        }
        placeTree(world, surface, x, z, Blocks.MANGROVE_LOG.defaultBlockState(), Blocks.MANGROVE_LEAVES.defaultBlockState(), height, seed);
    }

    /**
     * Uses the attempt index as the hash coordinate, with different seeds for x and z, to pick
     * spots anywhere in the rectangle.
     */
    private static void scatterPlants(ServerLevel world, Surface surface, BlockState plant, int attempts, long seed) {
        int width = surface.maxX - surface.minX + 1;
        int depth = surface.maxZ - surface.minZ + 1;
        for (int i = 0; i < attempts; i++) {
            int x = surface.minX + Math.floorMod(hash(i, 17, seed), width);
            int z = surface.minZ + Math.floorMod(hash(i, 31, seed ^ 0x55AAL), depth);
            placeOnSurface(world, surface, x, z, plant);
        }
    }

    /**
     * Plants only on land above 97 and only into air, so trees and earlier plants are never
     * overwritten.
     */
    private static void placeOnSurface(ServerLevel world, Surface surface, int x, int z, BlockState state) {
        int y = surface.top(x, z);
        if (y > SEA_LEVEL + 1 && world.getBlockState(new BlockPos(x, y + 1, z)).isAir()) {
            set(world, x, y + 1, z, state);
        }
    }

    /**
     * Sugar cane needs water beside the block it stands on, so the water goes one block east of
     * the dirt; the cane is two blocks tall.
     */
    private static void placeCane(ServerLevel world, int x, int waterY, int z) {
        set(world, x, waterY, z, Blocks.DIRT.defaultBlockState());
        set(world, x + 1, waterY, z, Blocks.WATER.defaultBlockState());
        set(world, x, waterY + 1, z, Blocks.SUGAR_CANE.defaultBlockState());
        set(world, x, waterY + 2, z, Blocks.SUGAR_CANE.defaultBlockState());
    }

    /**
     * Each attempt offsets the centre by -2..+2 on each axis, keeping the vein in a 5×5×5 cube;
     * repeated offsets overwrite, so there can be fewer ores than attempts.
     */
    private static void placeVein(ServerLevel world, BlockState ore, int centerX, int centerY, int centerZ, int attempts, long seed) {
        for (int i = 0; i < attempts; i++) {
            int x = centerX + Math.floorMod(hash(i, 3, seed), 5) - 2;
            int y = centerY + Math.floorMod(hash(i, 5, seed ^ 0x91L), 5) - 2;
            int z = centerZ + Math.floorMod(hash(i, 7, seed ^ 0xD2L), 5) - 2;
            set(world, x, y, z, ore);
        }
    }

    /**
     * Clears the whole rectangle, including columns with no land, from 97 upward.
     */
    private static void clearSky(ServerLevel world, Surface surface) {
        for (int x = surface.minX; x <= surface.maxX; x++) {
            for (int z = surface.minZ; z <= surface.maxZ; z++) {
                clearAbove(world, x, z, SEA_LEVEL + 1, CLEAR_TOP);
            }
        }
    }

    /**
     * Air cells are skipped, avoiding a setBlock call for every empty block.
     */
    private static void clearAbove(ServerLevel world, int x, int z, int fromY, int toY) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = fromY; y <= toY; y++) {
            pos.set(x, y, z);
            if (!world.getBlockState(pos).isAir()) {
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
            }
        }
    }

    private static void set(ServerLevel world, int x, int y, int z, BlockState state) {
        world.setBlock(new BlockPos(x, y, z), state, UPDATE_FLAGS);
    }

    // Noise-warped ellipse with a wavy coastline; positive values are land.
    private static double irregularMask(double dx, double dz, double radiusX, double radiusZ, long seed) {
        // Domain warp: noise shifts the sample point up to 5.5 and 5 blocks; the int casts
        // truncate toward zero.
        double warpedX = dx + fractalNoise((int) dx, (int) dz, 15.0, 3, seed) * 5.5;
        double warpedZ = dz + fractalNoise((int) dx, (int) dz, 13.0, 3, seed ^ 0x51AAL) * 5.0;
        // Equals 1 on the warped ellipse edge, so 1 - radial is positive inside it.
        double radial = Math.hypot(warpedX / radiusX, warpedZ / radiusZ);
        // The sine terms with 3, 7 and 11 lobes around the centre add up to at most ±0.115.
        double angle = Math.atan2(dz, dx);
        double coast = Math.sin(angle * 3.0 + 0.7) * 0.055
            + Math.sin(angle * 7.0 - 1.3) * 0.038
            + Math.sin(angle * 11.0 + 0.2) * 0.022;
        return 1.0 - radial + coast + fractalNoise((int) dx, (int) dz, 7.0, 3, seed ^ 0xF10DL) * 0.10;
    }

    /**
     * Sums octaves with halving amplitude and doubling frequency, divided by the total weight
     * (1.75 for 3 octaves), so the result stays in [-1, 1].
     */
    private static double fractalNoise(int x, int z, double scale, int octaves, long seed) {
        double amplitude = 1.0;
        double frequency = 1.0 / scale;
        double total = 0.0;
        double weight = 0.0;
        for (int octave = 0; octave < octaves; octave++) {
            // Each octave gets a seed 40503 apart, so the layers are not copies of each other.
            total += valueNoise(x * frequency, z * frequency, seed + octave * 40503L) * amplitude;
            weight += amplitude;
            amplitude *= 0.5;
            frequency *= 2.0;
        }
        return total / weight;
    }

    /**
     * Interpolates hashed lattice values at the four surrounding integer corners, eased by fade,
     * for smooth noise.
     */
    private static double valueNoise(double x, double z, long seed) {
        int x0 = (int) Math.floor(x);
        int z0 = (int) Math.floor(z);
        int x1 = x0 + 1;
        int z1 = z0 + 1;
        double tx = fade(x - x0);
        double tz = fade(z - z0);
        double a = lerp(random01(x0, z0, seed), random01(x1, z0, seed), tx);
        double b = lerp(random01(x0, z1, seed), random01(x1, z1, seed), tx);
        // Maps the [0, 1] blend to [-1, 1].
        return lerp(a, b, tz) * 2.0 - 1.0;
    }

    private static double random01(int x, int z, long seed) {
        // The low 24 bits divided by 2^24 - 1 give a value in [0, 1] inclusive.
        return (hash(x, z, seed) & 0xFFFFFF) / 16777215.0;
    }

    // Deterministic coordinate hash with a SplitMix64-style finalizer.
    private static int hash(int x, int z, long seed) {
        // Multiplying x and z by different large constants keeps them from cancelling. The result
        // is the low 32 bits and may be negative, which is why callers use Math.floorMod.
        long value = seed ^ ((long) x * 7146057691288625177L) ^ ((long) z * -7046029254386353131L);
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        value *= 0x94D049BB133111EBL;
        value ^= value >>> 31;
        return (int) value;
    }

    /**
     * Gives 1 at the centre and exp(-1.7) ≈ 0.18 at one radius away along an axis.
     */
    private static double gaussian(double x, double z, double centerX, double centerZ, double radiusX, double radiusZ) {
        double dx = (x - centerX) / radiusX;
        double dz = (z - centerZ) / radiusZ;
        return Math.exp(-(dx * dx + dz * dz) * 1.7);
    }

    /**
     * Clamps to [0, 1] and then eases; every caller passes min below max, so the division is safe
     * from zero.
     */
    private static double smoothstep(double min, double max, double value) {
        double t = Math.max(0.0, Math.min(1.0, (value - min) / (max - min)));
        return t * t * (3.0 - 2.0 * t);
    }

    private static double fade(double value) {
        // Quintic ease 6t^5 - 15t^4 + 10t^3, with zero slope at 0 and 1.
        return value * value * value * (value * (value * 6.0 - 15.0) + 10.0);
    }

    private static double lerp(double a, double b, double amount) {
        return a + (b - a) * amount;
    }

    /**
     * A height grid for one island rectangle, indexed by world coordinates minus minX and minZ.
     */
    private static final class Surface {
        private final int minX;
        private final int minZ;
        private final int maxX;
        private final int maxZ;
        /**
         * Top height per column, 92 unless setColumn ran.
         */
        private final int[][] heights;
        private final int[][] bottoms;
        /**
         * Marks the columns accepted by the mask; only these get blocks.
         */
        private final boolean[][] columns;

        private Surface(int minX, int minZ, int maxX, int maxZ) {
            this.minX = minX;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxZ = maxZ;
            this.heights = new int[maxX - minX + 1][maxZ - minZ + 1];
            this.bottoms = new int[maxX - minX + 1][maxZ - minZ + 1];
            this.columns = new boolean[maxX - minX + 1][maxZ - minZ + 1];
            for (int x = 0; x < heights.length; x++) {
                for (int z = 0; z < heights[x].length; z++) {
                    // 92 matches top()'s out-of-range value, so empty columns and the world
                    // outside read the same.
                    heights[x][z] = SEA_LEVEL - 4;
                }
            }
        }

        /**
         * No bounds check; callers only pass coordinates inside the rectangle.
         */
        private void setColumn(int x, int z, int bottomY, int topY) {
            bottoms[x - minX][z - minZ] = bottomY;
            heights[x - minX][z - minZ] = topY;
            columns[x - minX][z - minZ] = true;
        }

        private boolean hasColumn(int x, int z) {
            return x >= minX && x <= maxX && z >= minZ && z <= maxZ && columns[x - minX][z - minZ];
        }

        /**
         * Unchecked; only meaningful where hasColumn is true, which is the only place it is
         * called.
         */
        private int bottom(int x, int z) {
            return bottoms[x - minX][z - minZ];
        }

        private int top(int x, int z) {
            if (x < minX || x > maxX || z < minZ || z > maxZ) {
                return SEA_LEVEL - 4;
            }
            return heights[x - minX][z - minZ];
        }

        /**
         * The largest height difference to the four direct neighbours. Example: top 100 beside an
         * empty column at 92 gives 8.
         */
        private int estimatedSlope(int x, int z) {
            int center = top(x, z);
            return Math.max(Math.max(Math.abs(center - top(x + 1, z)), Math.abs(center - top(x - 1, z))),
                Math.max(Math.abs(center - top(x, z + 1)), Math.abs(center - top(x, z - 1))));
        }
    }
}
