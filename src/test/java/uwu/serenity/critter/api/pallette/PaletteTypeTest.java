/*
 * Tests palettes. process calls the given function once per palette value, with a name built by
 * the palette's formatter. It returns the non-null results keyed by value, in palette order.
 * COLORED covers every DyeColor in enum order and VANILLA_WOOD the listed woods. A builder needs a
 * formatter whose result contains the {name} marker.
 */
package uwu.serenity.critter.api.pallette;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import uwu.serenity.critter.RegistryManager;
import uwu.serenity.critter.api.generic.Registrar;

class PaletteTypeTest {
    @Test
    void coloredPaletteRegistersOneEntryPerDyeColour() {
        var manager = RegistryManager.create("palette");
        var items = new Registry<Item>(ResourceKey.m_135788_(new ResourceLocation("test", "palette_items")));
        var registrar = new Registrar<>(manager, items.key());
        var wool = DefaultPalettes.COLORED.process("wool", (colour, name) -> registrar.entry(name, Item::new).register());
        // The key set equals DyeColor.values() in order, so the returned map keeps palette order.
        assertEquals(List.of(DyeColor.values()), List.copyOf(wool.keySet()));

        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(items));
        // Each colour resolves to palette:<colour>_wool, e.g. palette:red_wool.
        wool.forEach((colour, entry) -> assertSame(items.m_7745_(new ResourceLocation("palette", colour.m_41065_() + "_wool")), entry.get()));
    }

    @Test
    void processNamesEachValueInOrderAndSkipsNullResults() {
        var names = new ArrayList<String>();
        var skipped = DefaultPalettes.VANILLA_WOOD.process("planks", (type, name) -> {
            names.add(name);
            // Returning null for every value leaves the result empty while names still records
            // each call.
            return null;
        });
        assertTrue(skipped.isEmpty());
        assertEquals(List.of("oak_planks", "birch_planks", "spruce_planks", "jungle_planks", "dark_oak_planks", "acacia_planks",
                "mangrove_planks", "bamboo_planks", "cherry_planks", "crimson_planks", "warped_planks"), names);

        // The formatter yields a template whose {name} is replaced by the base name: "box" with
        // "small" gives box_small.
        var sizes = PaletteType.<String>builder().value("small").values("big", "huge").name(size -> "{name}_" + size).build("sizes");
        assertIterableEquals(List.of("small", "big", "huge"), sizes);
        var registrar = new Registrar<>(RegistryManager.create("sizes"), ResourceKey.<Item>m_135788_(new ResourceLocation("test", "sizes")));
        // big returns null and is dropped, so small and huge remain, still in order.
        var boxes = sizes.process("box", (size, name) -> size.equals("big") ? null : registrar.entry(name, Item::new).register());
        assertEquals(List.of("small", "huge"), List.copyOf(boxes.keySet()));
        // The namespace is the manager's mod id "sizes", not the registry's "test".
        assertEquals("sizes:box_huge", boxes.get("huge").getId().toString());
    }

    @Test
    void badFormattersFail() {
        // The formatter returns the bare value with no {name} marker, and process then throws
        // StringIndexOutOfBoundsException.
        var noMarker = PaletteType.builder(String.class).value("x").name(value -> value).build("no_marker");
        assertThrows(StringIndexOutOfBoundsException.class, () -> noMarker.process("wool", (value, name) -> null));
        // Without name(...) no formatter is set, and build throws NullPointerException.
        assertThrows(NullPointerException.class, () -> PaletteType.<String>builder().value("x").build("unnamed"));
    }
}
