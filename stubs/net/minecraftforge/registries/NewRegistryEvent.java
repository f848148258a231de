// Stand-in for Forge's NewRegistryEvent: makes each registry asked for.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public class NewRegistryEvent {
    /**
     * Returns nothing; Forge's create returns a supplier of the registry.
     */
    public <T> void create(RegistryBuilder<T> builder) {
        new ForgeRegistry<T>(ResourceKey.m_135788_(builder.name));
    }
}
