// Stand-in for Forge's BuildCreativeModeTabContentsEvent: one tab's entries, open to change.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;

/**
 * Does not implement CreativeModeTab.Output, which Forge's event does.
 */
public record BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> getTabKey, CreativeModeTab.ItemDisplayParameters getParameters,
                                                FeatureFlagSet getFlags, MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> getEntries) {}
