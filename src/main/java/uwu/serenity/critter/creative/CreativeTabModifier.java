/*
 * Callback that adds item stacks to a creative tab through an Output, which extends the vanilla
 * one with TabPlacement positions and a visibility setting; modifiers chain with andThen.
 */
package uwu.serenity.critter.creative;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

@FunctionalInterface
public interface CreativeTabModifier {
    void modify(CreativeModeTab.ItemDisplayParameters parameters, FeatureFlagSet flags, Output output);

    default CreativeTabModifier andThen(CreativeTabModifier other) {
        return (parameters, flags, output) -> {
            this.modify(parameters, flags, output);
            // Resets visibility to PARENT_AND_SEARCH_TABS between the two, so a visibility chosen
            // by the first modifier does not carry into the second.
            output.setTabVisibility(CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            other.modify(parameters, flags, output);
        };
    }

    interface Output extends CreativeModeTab.Output {
        void setTabVisibility(CreativeModeTab.TabVisibility visibility);

        void accept(TabPlacement location, ItemStack stack);

        void accept(TabPlacement location, Collection<ItemStack> stacks);

        default void accept(TabPlacement location, ItemStack... stacks) {
            this.accept(location, Arrays.asList(stacks));
        }

        default void accept(TabPlacement location, ItemLike item) {
            this.accept(location, new ItemStack(item));
        }

        default void accept(TabPlacement location, ItemLike... stacks) {
            // Turns each item into a one-item stack and goes through the ItemStack varargs
            // overload, which in turn reaches the Collection overload.
            this.accept(location, Arrays.stream(stacks).map(ItemStack::new).toArray(ItemStack[]::new));
        }
    }
}
