/*
 * Finds or builds the exit portal for travel between the overworld and the Nether, and finds
 * nearby portals of either orientation. findOrCreatePortal scales the source position, asks the
 * destination's point-of-interest manager for the closest vanilla portal, and places a small
 * obsidian frame at the scaled spot only when none is found. findClosestPortalOfAnyType compares
 * the nearest horizontal portal from this mod with the nearest vertical one from the level's
 * portal forcer. Both public entry points run inside a profiled section named portal_search.
 */
package net.drameto.customnetherportals.portal.teleport;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.drameto.customnetherportals.Customnetherportals;
import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.poi.ModPois;
import net.drameto.nightlib.api.ProfiledSection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PortalTeleporter {

    private static final Logger LOGGER = LoggerFactory.getLogger("CustomNetherPortals");

    private PortalTeleporter() {}

    /**
     * The toNether flag picks both the scaling direction and the search radius, so it must match
     * the destination level.
     */
    public static Optional<BlockPos> findNearestPortal(ServerLevel destLevel, BlockPos sourcePos, boolean toNether) {
        BlockPos scaled = scalePosition(sourcePos, toNether);
        // Searches 16 blocks (into the Nether) or 128 around the scaled position for vanilla portal
        // POIs, whether occupied or not.
        return destLevel.getPoiManager().findClosest(
                holder -> holder.is(PoiTypes.NETHER_PORTAL),
                scaled, toNether ? 16 : 128, PoiManager.Occupancy.ANY
        );
    }

    public static BlockPos findOrCreatePortal(ServerLevel destLevel, BlockPos sourcePos, boolean toNether) {
        try (ProfiledSection ignored = Customnetherportals.PROFILER.start("portal_search")) {
            // orElseGet runs the creation lambda only when the search is empty, so an existing
            // portal is never rebuilt.
            return findNearestPortal(destLevel, sourcePos, toNether).orElseGet(() -> {
                BlockPos target = scalePosition(sourcePos, toNether);
                LOGGER.info("[CNP] No exit portal found near {}; creating one at {}", sourcePos, target);
                return createMinimalPortal(destLevel, target);
            });
        }
    }

    /**
     * Going to the Nether, x and z are divided by 8 with floorDiv, so -17 becomes -3 rather than
     * the -2 plain division gives, and y is clamped to 10..110. Going out, x and z are multiplied
     * by 8 and y is clamped to 10..250, so a y of 5 becomes 10 either way.
     */
    private static BlockPos scalePosition(BlockPos pos, boolean toNether) {
        int factor = 8;
        if (toNether) {
            return new BlockPos(Math.floorDiv(pos.getX(), factor), Mth.clamp(pos.getY(), 10, 110), Math.floorDiv(pos.getZ(), factor));
        }
        return new BlockPos(pos.getX() * factor, Mth.clamp(pos.getY(), 10, 250), pos.getZ() * factor);
    }

    /**
     * The interior occupies x..x+1 and y..y+2 in the plane z, and the frame surrounds it from x-1
     * to x+2 and y-1 to y+3. Existing blocks at those spots are replaced without any check. The
     * returned position is the lower-left portal block.
     */
    private static BlockPos createMinimalPortal(ServerLevel level, BlockPos center) {
        int x = center.getX();
        int y = center.getY();
        int z = center.getZ();

        // Minimal frame: 4x5 obsidian ring and 2x3 portal interior
        for (int dx = -1; dx <= 2; dx++) {
            setObsidian(level, x + dx, y - 1, z);
            setObsidian(level, x + dx, y + 3, z);
        }
        for (int dy = 0; dy < 3; dy++) {
            setObsidian(level, x - 1, y + dy, z);
            setObsidian(level, x + 2, y + dy, z);
        }

        // The frame extends along x, so the portal blocks must use the X axis to match its plane.
        BlockState portalState = Blocks.NETHER_PORTAL.defaultBlockState().setValue(
                BlockStateProperties.HORIZONTAL_AXIS,
                Direction.Axis.X);

        for (int dx = 0; dx < 2; dx++) {
            for (int dy = 0; dy < 3; dy++) {
                // Flag 3 both sends block updates and notifies clients of the change.
                level.setBlock(new BlockPos(x + dx, y + dy, z), portalState, 3);
            }
        }
        return center;
    }

    private static void setObsidian(ServerLevel level, int x, int y, int z) {
        level.setBlock(new BlockPos(x, y, z), Blocks.OBSIDIAN.defaultBlockState(), 3);
    }

    /**
     * Finds the nearest horizontal portal POI entry around {@code center} within {@code radius} blocks.
     *
     * <p>
     * The search is implemented via the POI system and then validated against block state.
     * </p>
     */
    public static Optional<BlockPos> findNearestHorizontalPortal(ServerLevel level, BlockPos center, int radius) {
        // Records whose block is no longer the horizontal portal are dropped, as are those outside
        // the world border. The closest remaining position by squared distance wins, and the
        // result is empty when none remain.
        return level.getPoiManager()
                .getInSquare(holder -> holder.is(ModPois.HORIZONTAL_NETHER_PORTAL), center, radius, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .filter(level.getWorldBorder()::isWithinBounds)
                .filter(pos -> level.getBlockState(pos).is(ModBlocks.HORIZONTAL_NETHER_PORTAL.get()))
                .min(Comparator.comparingDouble(pos -> pos.distSqr(center)));
    }

    /**
     * Finds the closest portal of any type (vanilla or custom) near a position.
     * <p>
     * If both a vanilla portal and a horizontal portal are found, the closest one by distance is returned.
     * </p>
     */
    public static Optional<BlockPos> findClosestPortalOfAnyType(ServerLevel level, BlockPos center, int radius) {
        try (ProfiledSection ignored = Customnetherportals.PROFILER.start("portal_search")) {
            return findClosestPortalOfAnyType0(level, center, radius);
        }
    }

    private static Optional<BlockPos> findClosestPortalOfAnyType0(ServerLevel level, BlockPos center, int radius) {
        // In the Nether, the horizontal portal search radius is capped at 16
        int scanRadius = level.dimension() == ServerLevel.NETHER ? Math.min(radius, 16) : radius;
        Optional<BlockPos> horizontal = findNearestHorizontalPortal(level, center, scanRadius);
        Optional<BlockPos> vertical = level.getPortalForcer().findClosestPortalPosition(center,
                level.dimension() == ServerLevel.NETHER, level.getWorldBorder());

        if (horizontal.isEmpty()) {
            return vertical;
        }
        if (vertical.isEmpty()) {
            return horizontal;
        }

        double distH = horizontal.get().distSqr(center);
        double distV = vertical.get().distSqr(center);
        // On equal distance the horizontal portal is preferred.
        return distH <= distV ? horizontal : vertical;
    }
}
