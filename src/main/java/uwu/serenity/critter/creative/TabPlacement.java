/*
 * Describes where to insert stacks in a creative tab: a Type plus a predicate that picks the
 * anchor stack for BEFORE and AFTER.
 */
package uwu.serenity.critter.creative;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record TabPlacement(Predicate<ItemStack> stackFinder, Type type) {

    /**
     * START and END use predicates that match nothing, so their Type alone decides placement.
     */
    public static final TabPlacement START = new TabPlacement(candidate -> false, Type.START);
    public static final TabPlacement END = new TabPlacement(candidate -> false, Type.END);

    public static TabPlacement before(ItemStack stack) {
        return new TabPlacement(candidate -> ItemStack.m_150942_(candidate, stack), Type.BEFORE);
    }

    public static TabPlacement before(Supplier<ItemStack> stack) {
        // The supplier is called again for every candidate tested, so the anchor stack is read at
        // match time, not when the placement is created.
        return new TabPlacement(candidate -> ItemStack.m_150942_(candidate, stack.get()), Type.BEFORE);
    }

    public static TabPlacement before(ItemLike item) {
        // Matches any stack whose m_150930_ accepts the item's m_5456_() value, rather than the
        // whole-stack m_150942_ check that the ItemStack overloads use.
        return new TabPlacement(candidate -> candidate.m_150930_(item.m_5456_()), Type.BEFORE);
    }

    public static TabPlacement after(ItemStack stack) {
        return new TabPlacement(candidate -> ItemStack.m_150942_(candidate, stack), Type.AFTER);
    }

    public static TabPlacement after(Supplier<ItemStack> stack) {
        return new TabPlacement(candidate -> ItemStack.m_150942_(candidate, stack.get()), Type.AFTER);
    }

    public static TabPlacement after(ItemLike item) {
        return new TabPlacement(candidate -> candidate.m_150930_(item.m_5456_()), Type.AFTER);
    }

    public enum Type {
        BEFORE, AFTER, START, END
    }
}
