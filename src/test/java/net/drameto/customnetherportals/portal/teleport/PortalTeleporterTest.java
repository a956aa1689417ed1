/*
 * Exercises PortalTeleporter's static portal searches and portal building on an in-memory nether.
 * Portals sit on one row at y 64, z 0, and horizontal ones need their POI added by hand.
 */
package net.drameto.customnetherportals.portal.teleport;

import static net.drameto.customnetherportals.portal.teleport.PortalTeleporter.*;
import static java.util.Optional.*;
import static org.junit.Assert.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.poi.ModPois;

import org.junit.Test;

public class PortalTeleporterTest {
    private final ServerLevel nether = new ServerLevel(ServerLevel.NETHER);

    private static BlockPos pos(int x) { return new BlockPos(x, 64, 0); }

    private void vanilla(int x) { nether.setBlock(pos(x), Blocks.NETHER_PORTAL.defaultBlockState(), 3); }

    private void horizontal(int x) {
        nether.setBlock(pos(x), ModBlocks.HORIZONTAL_NETHER_PORTAL.get().defaultBlockState(), 3);
        nether.getPoiManager().add(pos(x), ModPois.HORIZONTAL_NETHER_PORTAL);
    }

    @Test
    public void findOrCreatePortalBuildsOnce() {
        // Rounding down: -17 / 8 = -2.125 gives x -3.
        assertEquals(new BlockPos(-3, 110, 2), findOrCreatePortal(nether, new BlockPos(-17, 200, 16), true));
        assertTrue(nether.getBlockState(new BlockPos(-1, 113, 2)).is(Blocks.OBSIDIAN));
        // Scaled target -3,99,2 must reuse the built portal, not make another.
        assertEquals(new BlockPos(-3, 110, 2), findOrCreatePortal(nether, new BlockPos(-20, 99, 16), true));
        // Leaving the nether, x and z scale by 8: -3 gives -24, 1 gives 8.
        assertEquals(new BlockPos(-24, 250, 8), findOrCreatePortal(new ServerLevel(null), new BlockPos(-3, 255, 1), false));
    }

    @Test
    public void findNearestPortalWithin16Or128() {
        vanilla(20);
        vanilla(5);
        assertEquals(of(pos(5)), findNearestPortal(nether, pos(-6), false));
        assertEquals(empty(), findNearestPortal(nether, pos(400), true));
    }

    @Test
    public void findNearestHorizontalPortalNeedsBlockInBorder() {
        horizontal(3);
        horizontal(1);
        // Replaces the block at x 1 but not its horizontal POI, so x 1 must be rejected.
        vanilla(1);
        assertEquals(of(pos(3)), findNearestHorizontalPortal(nether, pos(0), 8));
        // Bounds are strict at half of 6, so x 3 is outside.
        nether.getWorldBorder().size = 6;
        assertEquals(empty(), findNearestHorizontalPortal(nether, pos(0), 8));
    }

    @Test
    public void findClosestPortalOfAnyTypeCapsAndTies() {
        horizontal(20);
        // Missed at 20 blocks though 64 was asked, so the reach is capped below 20.
        assertEquals(empty(), findClosestPortalOfAnyType(nether, pos(0), 64));
        horizontal(5);
        vanilla(-5);
        // Equal distance 5 either way; the horizontal portal wins the tie.
        assertEquals(of(pos(5)), findClosestPortalOfAnyType(nether, pos(0), 64));
        vanilla(3);
        assertEquals(of(pos(3)), findClosestPortalOfAnyType(nether, pos(0), 64));
    }
}
