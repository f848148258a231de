/*
 * Generic registrar in which each entry call produces a SimpleBuilder for the given name and
 * factory, typed to this registrar.
 */
package uwu.serenity.critter.api.generic;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import uwu.serenity.critter.RegistryManager;
import uwu.serenity.critter.api.AbstractRegistrar;

public final class Registrar<T> extends AbstractRegistrar<T, SimpleBuilder<T, ?, Registrar<T>>> {

    public Registrar(RegistryManager manager, ResourceKey<? extends Registry<T>> registry) {
        super(manager, registry);
    }

    @Override
    public <V extends T> SimpleBuilder<T, V, Registrar<T>> entry(String name, Supplier<V> factory) {
        // Passes this registrar in two argument slots, together with the callback from
        // getDefaultCallback().
        return new SimpleBuilder<>(name, this, this, this.getDefaultCallback(), factory);
    }
}
