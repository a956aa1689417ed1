/*
 * Holds the POI key for horizontal nether portals, whose location joins the mod id and
 * "horizontal_nether_portal" with a colon.
 */
package net.drameto.customnetherportals.portal.poi;

import net.minecraft.resources.ResourceKey;
import net.drameto.customnetherportals.Customnetherportals;

public final class ModPois {

    public static final ResourceKey HORIZONTAL_NETHER_PORTAL =
            new ResourceKey(Customnetherportals.MODID + ":horizontal_nether_portal");

    private ModPois() {}
}
