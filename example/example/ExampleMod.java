/*
 * Builds the mod's registrations in its constructor with a manager for mod id "example". These are
 * a new "spells" registry, two items plus one item per dye colour queued through an item
 * Registrar, one spell, a setup callback and a modifier for the tools tab. Nothing is created yet:
 * each returned entry stays empty until the loader posts the matching RegisterEvent. ExampleLoader
 * reads entries and setupLog after its events to print them.
 */
package example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

import uwu.serenity.critter.RegistryManager;
import uwu.serenity.critter.RegistryManager.CallbackType;
import uwu.serenity.critter.api.entry.RegistryEntry;
import uwu.serenity.critter.api.entry.flags.EntryFlag;
import uwu.serenity.critter.api.generic.Registrar;
import uwu.serenity.critter.api.pallette.DefaultPalettes;
import uwu.serenity.critter.creative.TabPlacement;

/**
 * The mod's part: what a mod's constructor does with the library.
 */
public class ExampleMod {
    public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.m_135788_(new ResourceLocation("minecraft", "item"));
    public static final ResourceKey<CreativeModeTab> TOOLS = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "creative_mode_tab")), new ResourceLocation("minecraft", "tools"));
    public static final EntryFlag GLOWING = EntryFlag.of(new ResourceLocation("example", "glowing"));

    public final RegistryManager manager = RegistryManager.create("example");
    public final List<RegistryEntry<?>> entries = new ArrayList<>();
    public final List<String> setupLog = new ArrayList<>();
    /**
     * Field initialisers run in order, so manager is already set here; the registry itself is only
     * made when NewRegistryEvent is posted.
     */
    public final ResourceKey<Registry<String>> spells = manager.createRegistry("spells");

    public ExampleMod() {
        var items = new Registrar<>(manager, ITEMS);
        // Only ruby carries GLOWING, so only its printed line ends in "(glowing)".
        var ruby = items.entry("ruby", () -> new ExampleLoader.NamedItem("ruby")).flag(GLOWING).register();
        var sapphire = items.entry("sapphire", () -> new ExampleLoader.NamedItem("sapphire")).register();
        // Filed under sapphire's key; the callback gets the registered item once setup's queued
        // work runs.
        manager.addCallback(CallbackType.ON_SETUP, sapphire, item -> setupLog.add("on setup: " + item));
        // Calls the lambda once per dye colour with a name such as "red_gem" and returns the
        // entries keyed by colour; a null result would leave that colour out.
        var dyed = DefaultPalettes.COLORED.process("gem",
                (colour, name) -> items.entry(name, () -> new ExampleLoader.NamedItem(name)).register());
        var fireball = new Registrar<>(manager, spells).entry("fireball", () -> "a ball of fire").register();

        entries.addAll(List.of(ruby, sapphire));
        entries.addAll(dyed.values());
        entries.add(fireball);

        // Runs whenever the tools tab is built, after registration, so ruby.get() and the others
        // already resolve; placements are matched against the stacks already in the tab.
        manager.getCreativeTabs().modifyEntries(TOOLS, (parameters, flags, output) -> {
            output.accept(TabPlacement.before(ExampleLoader.DIAMOND), ruby.get());
            output.accept(TabPlacement.after(ExampleLoader.DIAMOND), sapphire.get(), dyed.get(DyeColor.RED).get());
        });
    }
}
