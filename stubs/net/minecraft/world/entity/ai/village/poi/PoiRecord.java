// Stand-in for Minecraft's PoiRecord.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike Minecraft's PoiRecord, this stub tracks no free tickets.
 */
public record PoiRecord(BlockPos pos, ResourceKey type) {
    public BlockPos getPos() { return pos; }
}
