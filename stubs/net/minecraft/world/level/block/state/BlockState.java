// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Object property, Object value) {
    /**
     * No property check and one pair kept; Minecraft throws for properties the block lacks.
     */
    public BlockState setValue(Object property, Object value) { return new BlockState(block, property, value); }

    public boolean is(Block other) { return block == other; }
}
