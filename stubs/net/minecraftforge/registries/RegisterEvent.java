// Stand-in for Forge's RegisterEvent: fired once per registry, it lets handlers store values there.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

@SuppressWarnings("unchecked")
public class RegisterEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public <T> IForgeRegistry<T> getForgeRegistry() {
        return registry instanceof IForgeRegistry<?> forgeRegistry ? (IForgeRegistry<T>) forgeRegistry : null;
    }

    public <T> Registry<T> getVanillaRegistry() {
        return (Registry<T>) registry;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey == registry.key()) consumer.accept((key, value) -> this.<T>getVanillaRegistry().register(key.m_135782_(), value));
    }

    /**
     * Only the ResourceKey form; Forge's helper also takes a name or ResourceLocation.
     */
    public interface RegisterHelper<T> {
        void register(ResourceKey<T> key, T value);
    }
}
