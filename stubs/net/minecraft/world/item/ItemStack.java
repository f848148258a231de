// Stand-in for Minecraft's ItemStack: one item, no count or tag.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(() -> null);

    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item.m_5456_();
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    /**
     * Prints only the item, where Minecraft prints the count before it.
     */
    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
