// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    public static final ResourceKey NETHER = new ResourceKey("minecraft:the_nether");

    private final ResourceKey dimension;
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();
    private final PoiManager poiManager = new PoiManager();
    private final WorldBorder worldBorder = new WorldBorder();

    public ServerLevel(ResourceKey dimension) { this.dimension = dimension; }

    public ResourceKey dimension() { return dimension; }
    public PoiManager getPoiManager() { return poiManager; }
    public WorldBorder getWorldBorder() { return worldBorder; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags are ignored, and only vanilla portal blocks get a POI; Minecraft registers one for any
     * block state of a POI type.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.is(Blocks.NETHER_PORTAL)) {
            poiManager.add(pos, PoiTypes.NETHER_PORTAL);
        }
    }

    public PortalForcer getPortalForcer() {
        return (pos, toNether, border) -> poiManager
                .getInSquare(type -> type.is(PoiTypes.NETHER_PORTAL), pos, toNether ? 16 : 128, PoiManager.Occupancy.ANY)
                .map(r -> r.getPos())
                .filter(border::isWithinBounds)
                .min(Comparator.comparingDouble(p -> p.distSqr(pos)));
    }

    public interface PortalForcer {
        Optional<BlockPos> findClosestPortalPosition(BlockPos pos, boolean toNether, WorldBorder border);
    }

    public static class WorldBorder {
        public int size = 60_000_000;

        /**
         * Border centre is fixed at 0,0 here; Minecraft's border can be moved.
         */
        public boolean isWithinBounds(BlockPos pos) { return Math.abs(pos.getX()) < size / 2 && Math.abs(pos.getZ()) < size / 2; }
    }
}
