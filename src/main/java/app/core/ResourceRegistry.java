package app.core;

import java.util.HashMap;

/** Shared resources by key, each with its count of open handles (MultiRoleHolder kind 12 releases them). */
public final class ResourceRegistry {
    public final HashMap<ResourceKey, RegistryEntry> entries = new HashMap<>();
}
