// Stand-in for Forge's ForgeRegistry: a registry that also finds a value's holder.
package net.minecraftforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class ForgeRegistry<T> extends Registry<T> implements IForgeRegistry<T> {
    public ForgeRegistry(ResourceKey<? extends Registry<T>> key) {
        super(key);
    }

    @Override
    public Holder<T> getDelegateOrThrow(T value) {
        return holders.values().stream().filter(holder -> holder.value() == value).findFirst()
                .orElseThrow(() -> new IllegalStateException("Not registered in " + key() + ": " + value));
    }
}
