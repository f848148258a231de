// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.Holder;

public interface IForgeRegistry<T> {
    Holder<T> getDelegateOrThrow(T value);
}
