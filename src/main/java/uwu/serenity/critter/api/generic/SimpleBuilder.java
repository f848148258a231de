/*
 * Collects a name, flags and a factory for one entry. On register it builds the entry's
 * ResourceKey and an empty Delegate and passes both, with the factory, in a Registration to the
 * callback its owner supplied. It then returns a RegistryEntry over that same key and delegate.
 * The factory is not called here; RegistryManagerTest shows it runs once, when the registry's
 * event fires.
 */
package uwu.serenity.critter.api.generic;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import uwu.serenity.critter.RegistryManager.Registration;
import uwu.serenity.critter.api.AbstractRegistrar;
import uwu.serenity.critter.api.entry.Delegate;
import uwu.serenity.critter.api.entry.RegistryEntry;
import uwu.serenity.critter.api.entry.flags.EntryFlag;
import uwu.serenity.critter.internal.RegistryHolder;

public class SimpleBuilder<T, V extends T, P> {
    protected final String name;
    protected final AbstractRegistrar<T, ?> owner;
    protected final P parent;
    protected final Consumer<? super Registration<T, V>> callback;
    protected final Supplier<V> factory;
    /**
     * A set, so adding the same flag twice keeps one.
     */
    protected final Set<EntryFlag> flags = new HashSet<>();

    public SimpleBuilder(String name, AbstractRegistrar<T, ?> owner, P parent, Consumer<? super Registration<T, V>> callback, Supplier<V> factory) {
        this.name = name;
        this.owner = owner;
        this.parent = parent;
        this.callback = callback;
        this.factory = factory;
    }

    public SimpleBuilder<T, V, P> flag(EntryFlag flag) {
        flags.add(flag);
        return this;
    }

    /**
     * Hands the entry modid:name to the callback and returns its handle, empty until registered.
     */
    public RegistryEntry<V> register() {
        var registry = owner.getRegistryKey();
        // With namespace "gems_true" and name "ruby" this gives key gems_true:ruby inside the
        // owner's registry; the namespace comes from the manager, never from the registry.
        ResourceKey<T> key = ResourceKey.m_135785_(registry, new ResourceLocation(owner.getManager().getNamespace(), name));
        var delegate = new Delegate<V>();
        callback.accept(new Registration<>(new RegistryHolder<>(registry), key, factory, delegate));
        return new RegistryEntry<>(key, delegate, flags);
    }
}
