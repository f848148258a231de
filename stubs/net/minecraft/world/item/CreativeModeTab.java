// Stand-in for Minecraft's CreativeModeTab: only the types that tab contents are built with.
package net.minecraft.world.item;

import java.util.Collection;

public class CreativeModeTab {
    public static class ItemDisplayParameters {}

    /**
     * Lacks PARENT_TAB_ONLY, which Minecraft's enum also has.
     */
    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, SEARCH_TAB_ONLY
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246233_(Collection<ItemStack> stacks, TabVisibility visibility) {
            stacks.forEach(stack -> m_246267_(stack, visibility));
        }
    }
}
