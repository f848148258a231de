/*
 * Base for registrars: keeps the manager and the target registry key, which builders read for the
 * namespace and the entry key. Its default callback sends a finished Registration straight to the
 * manager's register.
 */
package uwu.serenity.critter.api;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import uwu.serenity.critter.RegistryManager;

/**
 * Makes builders for entries of one registry, under its manager's mod id.
 */
public abstract class AbstractRegistrar<T, B> {
    protected final RegistryManager manager;
    protected final ResourceKey<? extends Registry<T>> registry;

    protected AbstractRegistrar(RegistryManager manager, ResourceKey<? extends Registry<T>> registry) {
        this.manager = manager;
        this.registry = registry;
    }

    public abstract <V extends T> B entry(String name, Supplier<V> factory);

    public RegistryManager getManager() {
        return manager;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registry;
    }

    /**
     * Queues a builder's registration with the manager.
     */
    protected Consumer<RegistryManager.Registration<T, ?>> getDefaultCallback() {
        // Typed for T's registry, so a builder's Registration for any subtype value fits.
        return manager::register;
    }
}
