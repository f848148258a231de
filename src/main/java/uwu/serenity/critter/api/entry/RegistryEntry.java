/*
 * Wraps a Delegate under a ResourceKey, giving its value through Supplier.get along with tag and
 * Holder lookups and a fixed set of EntryFlag markers. Reads made before the delegate is filled
 * throw NoSuchElementException that names the key, or return an empty Optional.
 */
package uwu.serenity.critter.api.entry;

import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import uwu.serenity.critter.api.entry.flags.EntryFlag;
import uwu.serenity.critter.internal.RegistryHolder;

public class RegistryEntry<V> implements Supplier<V> {
    private static final String ERROR_FORMAT = "Registry entry not present [Registry %s]: %s";

    private final RegistryHolder<? super V> registry;
    private final ResourceKey<? super V > key;
    private final Delegate<V> holder;

    private final Set<EntryFlag> flags;

    public RegistryEntry(ResourceKey<? super V> key, Delegate<V> holder, Set<EntryFlag> flags) {
        this.key = key;
        this.holder = holder;
        this.flags = flags;
        // Builds the RegistryHolder from a ResourceKey made by ResourceKey.m_135788_ on the entry
        // key's m_211136_() value.
        this.registry = new RegistryHolder<>(ResourceKey.m_135788_(key.m_211136_()));
    }

    @Deprecated
    public RegistryEntry(ResourceKey<? super V> key, Delegate<V> holder) {
        this(key, holder, Set.of());
    }

    @Override
    public V get() {
        // The lambda runs only when the value is missing, so the message is formatted only then;
        // the first %s gets key.m_211136_() and the second gets key.m_135782_().
        return holder.getOrThrow(() -> new NoSuchElementException(ERROR_FORMAT.formatted(this.key.m_211136_(), this.key.m_135782_())));
    }

    public Optional<V> getOptional() {
        return holder.getOptional();
    }

    public ResourceKey<? super V> getKey() {
        return key;
    }

    public final ResourceLocation getId() {
        return this.key.m_135782_();
    }

    public final ResourceLocation getRegistry() {
        return key.m_211136_();
    }

    /**
     * @return The set of flags for this {@link RegistryEntry}. Modifying this is not supported.
     */
    public Set<EntryFlag> getFlags() {
        return Collections.unmodifiableSet(flags);
    }

    public boolean hasFlag(EntryFlag flag) {
        // Checks the set given to the constructor; the two-argument constructor passes Set.of(),
        // so this is false for every flag.
        return flags.contains(flag);
    }

    // Tag management
    public boolean is(TagKey<? super V> tag) {
        // The raw cast lets the wildcard Holder take a TagKey of V; getHolder throws
        // NoSuchElementException first if no value is set.
        return ((Holder) this.holder.getHolder()).m_203656_(tag);
    }

    public Holder<? super V> getHolder() {
        return holder.getHolder();
    }
}
