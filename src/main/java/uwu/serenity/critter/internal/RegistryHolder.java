/*
 * Wraps a registry key so that a Registration carries which registry its entry goes to.
 */
package uwu.serenity.critter.internal;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Names the registry that an entry belongs to.
 */
public class RegistryHolder<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public RegistryHolder(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> getKey() {
        return key;
    }
}
