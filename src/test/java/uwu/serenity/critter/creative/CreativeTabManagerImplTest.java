/*
 * Tests the rewriting of a tab's contents when its BuildCreativeModeTabContentsEvent is posted.
 * The rewrite comes from modifiers registered with the manager's CreativeTabManager. Placements
 * are START, END, and before or after an anchor, given as an item, a stack or a supplier.
 * Visibility changes per call, and every modifier for the tab runs in registration order. Other
 * tabs stay untouched.
 */
package uwu.serenity.critter.creative;

import static net.minecraft.world.item.CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
import static net.minecraft.world.item.CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

import uwu.serenity.critter.RegistryManager;

class CreativeTabManagerImplTest {
    /**
     * Anonymous items that print as their name, so built stacks read as "stone", "a" and so on.
     */
    static Item item(String name) {
        return new Item() {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    static ResourceKey<CreativeModeTab> tab(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "creative_mode_tab")), new ResourceLocation("test", name));
    }

    // Posts the tab's event on the mod event bus and returns its entries as "name visibility".
    static List<String> build(ResourceKey<CreativeModeTab> tab, Item... existing) {
        var entries = new MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility>();
        for (var item : existing) entries.put(new ItemStack(item), PARENT_AND_SEARCH_TABS);
        // The event edits entries in place, so the map read back afterwards is the built tab.
        FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(tab, new CreativeModeTab.ItemDisplayParameters(), new FeatureFlagSet(), entries));
        var result = new ArrayList<String>();
        entries.forEach(entry -> result.add(entry.getKey() + " " + entry.getValue()));
        return result;
    }

    @Test
    void modifiersPlaceStacksInTheBuiltTab() {
        var manager = RegistryManager.create("tabs");
        Item stone = item("stone"), dirt = item("dirt");
        Item a = item("a"), b = item("b"), c = item("c"), d = item("d"), e = item("e"), f = item("f"), g = item("g"), h = item("h"), i = item("i");
        manager.getCreativeTabs().modifyEntries(tab("tools"), (parameters, flags, output) -> {
            output.accept(TabPlacement.END, a);
            // Several items in one accept keep their given order: b then h at the start.
            output.accept(TabPlacement.START, b, h);
            // The expected list puts c and i right before the first stone, while d and e below
            // land after the second stone.
            output.accept(TabPlacement.before(stone), c, i);
            output.accept(TabPlacement.after(new ItemStack(stone)), d, e);
            // Visibility applies only to later accepts: f is SEARCH_TAB_ONLY, while d and e,
            // accepted before, keep PARENT_AND_SEARCH_TABS.
            output.setTabVisibility(SEARCH_TAB_ONLY);
            output.accept(TabPlacement.after(() -> new ItemStack(dirt)), f);
        });
        // A second modifier for the same tab runs after the first, so g follows a at the end.
        manager.getCreativeTabs().modifyEntries(tab("tools"), (parameters, flags, output) -> output.accept(TabPlacement.END, g));

        assertEquals(List.of("b PARENT_AND_SEARCH_TABS", "h PARENT_AND_SEARCH_TABS", "c PARENT_AND_SEARCH_TABS", "i PARENT_AND_SEARCH_TABS", "stone PARENT_AND_SEARCH_TABS",
                "dirt PARENT_AND_SEARCH_TABS", "f SEARCH_TAB_ONLY", "stone PARENT_AND_SEARCH_TABS", "d PARENT_AND_SEARCH_TABS",
                "e PARENT_AND_SEARCH_TABS", "a PARENT_AND_SEARCH_TABS", "g PARENT_AND_SEARCH_TABS"), build(tab("tools"), stone, dirt, stone));
        // The food tab has no modifier, so its contents come back unchanged.
        assertEquals(List.of("stone PARENT_AND_SEARCH_TABS"), build(tab("food"), stone));
    }
}
