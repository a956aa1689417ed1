// Stand-in for Minecraft's PoiTypes.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;

public final class PoiTypes {
    public static final ResourceKey NETHER_PORTAL = new ResourceKey("minecraft:nether_portal");

    private PoiTypes() {}
}
