// Stand-in for Minecraft's PoiManager.
package net.minecraft.world.entity.ai.village.poi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;

public class PoiManager {
    private final ArrayList<PoiRecord> records = new ArrayList<>();

    /**
     * Duplicates pile up here; Minecraft keeps one POI per position.
     */
    public void add(BlockPos pos, ResourceKey type) { records.add(new PoiRecord(pos, type)); }

    /**
     * Occupancy is ignored here, unlike Minecraft.
     */
    public Stream<PoiRecord> getInSquare(Predicate<ResourceKey> type, BlockPos pos, int radius, Occupancy occupancy) {
        return records.stream().filter(r -> type.test(r.type()) && Math.abs(r.pos().getX() - pos.getX()) <= radius
                && Math.abs(r.pos().getZ() - pos.getZ()) <= radius);
    }

    public Optional<BlockPos> findClosest(Predicate<ResourceKey> type, BlockPos pos, int radius, Occupancy occupancy) {
        return getInSquare(type, pos, radius, occupancy).map(PoiRecord::getPos)
                .filter(p -> p.distSqr(pos) <= radius * radius)
                .min(Comparator.comparingDouble(p -> p.distSqr(pos)));
    }

    public enum Occupancy { ANY }
}
