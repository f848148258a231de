// Stand-in for Minecraft's Registry: values and their holders by id. Each registry made joins the
// registry of registries, as the game's built-in ones do.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    protected final Map<ResourceLocation, Holder<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        if (BuiltInRegistries.f_257047_ != null) BuiltInRegistries.f_257047_.register(key.m_135782_(), this);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * This registry never freezes, so registering always succeeds, unlike the game, where a frozen
     * registry throws.
     */
    public Holder<T> register(ResourceLocation id, T value) {
        var holder = new Holder<>(value);
        holders.put(id, holder);
        return holder;
    }

    public T m_7745_(ResourceLocation id) {
        var holder = holders.get(id);
        return holder == null ? null : holder.value();
    }

    public T m_6246_(ResourceKey<T> key) {
        return m_7745_(key.m_135782_());
    }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        var holder = holders.get(key.m_135782_());
        if (holder == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return holder;
    }
}
