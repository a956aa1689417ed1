// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    /**
     * Unregistered, unlike Minecraft, which registers each block.
     */
    public static final Block AIR = new Block();
    public static final Block OBSIDIAN = new Block();
    public static final Block NETHER_PORTAL = new Block();

    private Blocks() {}
}
