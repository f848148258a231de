/*
 * Platform-dependent entry point for changing creative tab contents: create gets an implementation
 * through Architectury's ExpectPlatform, and modifyEntries passes a CreativeTabModifier for the
 * tab named by the key.
 */
package uwu.serenity.critter.creative;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

import org.jetbrains.annotations.ApiStatus;

import uwu.serenity.critter.creative.forge.CreativeTabManagerImpl;

public interface CreativeTabManager {

    @ApiStatus.Internal
    @ExpectPlatform
    static CreativeTabManager create() {
        return CreativeTabManagerImpl.create();
    }

    void modifyEntries(ResourceKey<CreativeModeTab> tab, CreativeTabModifier modifier);
}
