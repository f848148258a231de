/*
 * Keeps one mod's registration state: the mod id, a table of callbacks and the mod's
 * CreativeTabManager. The static create returns the platform class RegistryManagerImpl, which
 * supplies getNamespace, register and the keyed createRegistry. Builders hand each Registration to
 * register. createRegistry(String) builds the key and passes it to the platform overload.
 * addCallback files callbacks by type and entry key.
 */
package uwu.serenity.critter;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.ApiStatus;

import uwu.serenity.critter.api.entry.Delegate;
import uwu.serenity.critter.api.entry.RegistryEntry;
import uwu.serenity.critter.creative.CreativeTabManager;
import uwu.serenity.critter.forge.RegistryManagerImpl;
import uwu.serenity.critter.internal.RegistryHolder;

/**
 * Registers one mod's entries. Made through create, which gives the platform's implementation.
 */
public abstract class RegistryManager {
    protected final String modid;
    /**
     * Callbacks by type and entry key, run when that entry is registered or on setup.
     */
    protected final Table<CallbackType, ResourceKey<?>, Consumer<?>> callbacks = HashBasedTable.create();
    private final CreativeTabManager creativeTabs = CreativeTabManager.create();

    protected RegistryManager(String modid) {
        this.modid = modid;
    }

    public static RegistryManager create(String modid) {
        return _getInstance(modid);
    }

    @ApiStatus.Internal
    @ExpectPlatform
    static RegistryManager _getInstance(String modid) {
        return RegistryManagerImpl._getInstance(modid);
    }

    public abstract String getNamespace();

    protected abstract <R> void createRegistry(ResourceKey<? extends Registry<R>> key);

    /**
     * Makes a new registry named modid:name, created when the loader asks for new registries.
     */
    public <R> ResourceKey<Registry<R>> createRegistry(String name) {
        // For modid "example" and name "spells" this is the key example:spells under the root
        // registry name, as m_135788_ files it.
        ResourceKey<Registry<R>> key = ResourceKey.m_135788_(new ResourceLocation(modid, name));
        createRegistry(key);
        return key;
    }

    public abstract <R, T extends R> void register(Registration<R, T> registration);

    public <T> void addCallback(CallbackType type, RegistryEntry<T> entry, Consumer<? super T> callback) {
        // A Table holds one value per cell, so a second callback of the same type for the same
        // entry key replaces the first.
        callbacks.put(type, entry.getKey(), callback);
    }

    public CreativeTabManager getCreativeTabs() {
        return creativeTabs;
    }

    public enum CallbackType {
        ON_REGISTER, ON_SETUP
    }

    /**
     * Everything needed to register later: the target registry, the entry's key, the factory to
     * call, and the Delegate that the entry's handle reads once filled.
     */
    public record Registration<R, T extends R>(RegistryHolder<R> registry, ResourceKey<R> key, Supplier<T> supplier, Delegate<T> holder) {}
}
