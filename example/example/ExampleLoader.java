/*
 * Runs ExampleMod end to end without a game: it builds the item registry, constructs the mod so
 * the mod queues its entries and listeners, and posts registry creation, registration, common
 * setup and tab building on the one mod event bus. It then prints each entry's id and value, the
 * setup log and the tools tab's order. The posting order matters. NewRegistryEvent must come
 * before the spells registry is fetched, since the root registry holds no such registry until
 * then. Setup callbacks only run once runQueuedWork is called.
 */
package example;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The loader's part, played by the stand-ins: loads ExampleMod, posts the game's events on the mod
 * event bus in the game's order, then prints what the mod got.
 */
public class ExampleLoader {
    /**
     * Anchors that ExampleMod's tools-tab modifier places its items before and after.
     */
    public static final Item DIAMOND = new NamedItem("diamond");
    public static final Item STICK = new NamedItem("stick");

    public static void main(String[] args) {
        // Its key is ExampleMod.ITEMS, so the RegisterEvent posted for it reaches the item entries
        // the mod queued under that key.
        var items = new Registry<>(ExampleMod.ITEMS);
        var mod = new ExampleMod();
        var bus = FMLJavaModLoadingContext.get().getModEventBus();

        bus.post(new NewRegistryEvent());
        bus.post(new RegisterEvent(items));
        // The spells registry exists only after NewRegistryEvent made it, so it is fetched from
        // the root registry by the mod's key here and not earlier.
        bus.post(new RegisterEvent(BuiltInRegistries.f_257047_.m_7745_(mod.spells.m_135782_())));
        var setup = new FMLCommonSetupEvent();
        bus.post(setup);
        // Posting setup only queues the ON_SETUP callbacks; they run here, which fills
        // mod.setupLog with "on setup: sapphire".
        setup.runQueuedWork();
        // The tab starts as stick then diamond, so the mod's placements around DIAMOND land
        // between and after them.
        var tab = new MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility>();
        tab.put(new ItemStack(STICK), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        tab.put(new ItemStack(DIAMOND), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        bus.post(new BuildCreativeModeTabContentsEvent(ExampleMod.TOOLS, new CreativeModeTab.ItemDisplayParameters(), new FeatureFlagSet(), tab));

        // Entries print in the order the mod added them, e.g. "example:ruby = ruby (glowing)",
        // then sapphire, the dyed gems by colour and "example:fireball = a ball of fire".
        for (var entry : mod.entries)
            System.out.println(entry.getId() + " = " + entry.get() + (entry.hasFlag(ExampleMod.GLOWING) ? " (glowing)" : ""));
        mod.setupLog.forEach(System.out::println);
        var stacks = new StringBuilder("tools tab:");
        // Prints "tools tab: stick ruby diamond sapphire red_gem": ruby went before DIAMOND,
        // sapphire and red_gem after it.
        tab.forEach(entry -> stacks.append(' ').append(entry.getKey()));
        System.out.println(stacks);
    }

    /**
     * An item that prints as its name.
     */
    public static class NamedItem extends Item {
        private final String name;

        public NamedItem(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
