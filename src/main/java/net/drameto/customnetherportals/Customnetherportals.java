/*
 * Holds the mod id string and one shared Profiler named CustomNetherPortals; the private
 * constructor blocks instances.
 */
package net.drameto.customnetherportals;

import net.drameto.nightlib.api.Profiler;

public final class Customnetherportals {

    public static final String MODID = "customnetherportals";
    public static final Profiler PROFILER = new Profiler("CustomNetherPortals");

    private Customnetherportals() {}
}
