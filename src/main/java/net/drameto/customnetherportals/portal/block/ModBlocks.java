/*
 * Supplies the horizontal nether portal block, built on the first get() and returned as that same
 * instance on every later call.
 */
package net.drameto.customnetherportals.portal.block;

import com.google.common.base.Suppliers;

import net.minecraft.world.level.block.Block;

public final class ModBlocks {

    public static final java.util.function.Supplier<Block> HORIZONTAL_NETHER_PORTAL = Suppliers.memoize(Block::new);

    private ModBlocks() {}
}
