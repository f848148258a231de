/*
 * Collects creative-tab modifiers keyed by tab and applies them when Forge fires the tab-contents
 * event for that tab. modifyEntries chains modifiers registered for the same key so they run in
 * registration order. onModifyCreativeTabs looks up the chain for the event's tab and passes it an
 * Output that wraps the event's ordered entry map. That Output turns each placement into an
 * insertion on the map: at the start, at the end, or before or after a matched stack. Each stack
 * is stamped with the visibility most recently set.
 */
package uwu.serenity.critter.creative.forge;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

import org.jetbrains.annotations.ApiStatus;

import uwu.serenity.critter.creative.CreativeTabManager;
import uwu.serenity.critter.creative.CreativeTabModifier;
import uwu.serenity.critter.creative.TabPlacement;

@ApiStatus.Internal
public class CreativeTabManagerImpl implements CreativeTabManager {
    /**
     * Keys are compared by identity rather than equals, so a lookup finds a modifier only for the
     * same key instance that was registered.
     */
    public final Map<ResourceKey<CreativeModeTab>, CreativeTabModifier> modifiers = new Reference2ReferenceOpenHashMap<>();

    public static CreativeTabManager create() {
        return new CreativeTabManagerImpl();
    }

    @Override
    public void modifyEntries(ResourceKey<CreativeModeTab> key, CreativeTabModifier modifier) {
        // A later modifier for the same tab is chained after the earlier one, so registering A
        // then B for a tab stores A.andThen(B).
        modifiers.compute(key, (k, v) -> v != null ? v.andThen(modifier) : modifier);
    }

    public void onModifyCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        var modifier = modifiers.get(event.getTabKey());
        // Tabs with no registered modifier leave the event's entries untouched.
        if (modifier == null) return;

        // A fresh Output is built for each event, so visibility set through setTabVisibility does
        // not carry over from one tab to the next.
        modifier.modify(
                event.getParameters(),
                event.getFlags(),
                new OutputImpl(event.getEntries())
        );
    }

    private static class OutputImpl implements CreativeTabModifier.Output {
        private final MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries;
        /**
         * Applied to every stack added after it is set; it starts as PARENT_AND_SEARCH_TABS until
         * setTabVisibility changes it.
         */
        private CreativeModeTab.TabVisibility currentVisibility = CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;

        OutputImpl(MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries) {
            this.entries = entries;
        }

        public void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
            entries.put(stack, visibility);
        }

        @Override
        public void setTabVisibility(CreativeModeTab.TabVisibility visibility) {
            this.currentVisibility = visibility;
        }

        @Override
        public void accept(TabPlacement placement, ItemStack stack) {
            // END appends and START puts the stack at the front; every other type is placed
            // relative to a matched stack.
            if (placement.type() == TabPlacement.Type.END) this.m_246267_(stack, currentVisibility);
            else if (placement.type() == TabPlacement.Type.START) this.entries.putFirst(stack, currentVisibility);
            else {
                // AFTER anchors on the last matching stack and BEFORE on the first, so with
                // matches M1 then M2, AFTER inserts after M2 and BEFORE inserts before M1.
                var target = findStack(placement.stackFinder(), placement.type() == TabPlacement.Type.AFTER);

                // Any type other than BEFORE that reaches this branch goes through putAfter.
                if (placement.type() == TabPlacement.Type.BEFORE) this.entries.putBefore(target, stack, currentVisibility);
                else this.entries.putAfter(target, stack, currentVisibility);
            }
        }

        @Override
        public void accept(TabPlacement placement, Collection<ItemStack> stacks) {
            // For START the stacks are put first in reverse: A, B, C becomes C, then B ahead of C,
            // then A ahead of both, leaving A, B, C at the front in their given order.
            if (placement.type() == TabPlacement.Type.END) this.m_246233_(stacks, currentVisibility);
            else if (placement.type() == TabPlacement.Type.START) ImmutableList.copyOf(stacks).reverse().forEach(stack -> this.entries.putFirst(stack, currentVisibility));
            else {
                // The anchor is chosen as in the single-stack overload: the last match for AFTER,
                // the first for BEFORE.
                var target = findStack(placement.stackFinder(), placement.type() == TabPlacement.Type.AFTER);

                for (var stack : stacks) {
                    if (placement.type() == TabPlacement.Type.BEFORE) this.entries.putBefore(target, stack, currentVisibility);
                    else this.entries.putAfter(target, stack, currentVisibility);

                    // With AFTER each inserted stack becomes the anchor for the next one, so placing
                    // A and B after X gives X, A, B; BEFORE keeps X and gives A, B, X.
                    if (placement.type() == TabPlacement.Type.AFTER) target = stack;
                }
            }
        }

        // Returns the first matching stack, or the last one if "last" is set; empty stack when none matches
        private ItemStack findStack(Predicate<ItemStack> predicate, boolean last) {
            // This starting value is what gets returned when no entry matches.
            ItemStack result = ItemStack.f_41583_;
            for (var entry : entries) {
                if (!predicate.test(entry.getKey())) continue;

                result = entry.getKey();
                // Without last the loop stops at the first match; with last it keeps going, so
                // result ends as the final match in map order.
                if (!last) break;
            }

            return result;
        }
    }
}
