// Stand-in for Forge's RegistryBuilder: only the name.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryBuilder<T> {
    ResourceLocation name;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.name = name;
        return this;
    }
}
