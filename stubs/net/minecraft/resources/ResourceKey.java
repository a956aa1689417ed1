// Stand-in for Minecraft's ResourceKey, also the holder that POI predicates test.
package net.minecraft.resources;

/**
 * One string here; Minecraft's key pairs a registry name with a location.
 */
public record ResourceKey(String location) {
    public boolean is(ResourceKey key) { return equals(key); }
}
